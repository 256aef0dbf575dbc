/*
 * Lists coupon entries, each with a title, description and date, plus a change button that reports
 * that row's coupon code to a registered selection listener. The backing list comes from the
 * constructor and can be swapped whole through setCoupons, which redraws. getView recycles rows
 * through a holder kept in the view's tag, re-reads the coupon for the position and attaches a
 * fresh click handler on every bind. Proxied methods return the PatchProxy redirect's result when
 * it is marked supported and otherwise run their own body.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bus.model.BusMileageModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference from the constructor or setCoupons, so changes the caller makes to that
     * list show up in getCount and getView, though the list only redraws after
     * notifyDataSetChanged.
     */
    private ArrayList<BusMileageModel.CouponListBean> coupons;
    private Context context;
    /**
     * Optional; while it is null, taps on a row's change button have no effect.
     */
    private CouponSelectListener listener;
    private LayoutInflater inflater;

    /**
     * Receives the code of the coupon whose change button was tapped.
     */
    public interface CouponSelectListener {
        void onCouponSelected(String couponCode);
    }

    public CouponAdapter(Context context, ArrayList<BusMileageModel.CouponListBean> models) {
        AppMethodBeat.i(183030);
        this.coupons = new ArrayList<>();
        this.context = context;
        // The passed list becomes the backing list; getCount calls size() on it, so it must be
        // non-null before the list first asks for its count.
        this.coupons = models;
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.o(183030);
    }

    /**
     * Replaces the backing list by reference and redraws at once; the same non-null rule applies.
     */
    public void setCoupons(ArrayList<BusMileageModel.CouponListBean> coupons) {
        if (!PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14331, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(183035);
            this.coupons = coupons;
            notifyDataSetChanged();
            AppMethodBeat.o(183035);
        }
    }

    /**
     * Can be set or replaced at any time, since click handlers read this field when tapped rather
     * than when bound, so rows bound earlier use the latest listener.
     */
    public void setCouponListener(CouponSelectListener couponListener) {
        this.listener = couponListener;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14332, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(183039);
        int size = this.coupons.size();
        AppMethodBeat.o(183039);
        return size;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        return 0;
    }

    public BusMileageModel.CouponListBean getCoupon(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14333, new Class[]{Integer.TYPE}, BusMileageModel.CouponListBean.class);
        if (result.isSupported) {
            return (BusMileageModel.CouponListBean) result.result;
        }
        AppMethodBeat.i(183044);
        BusMileageModel.CouponListBean bean = this.coupons.get(pos);
        AppMethodBeat.o(183044);
        return bean;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14335, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(183061);
        BusMileageModel.CouponListBean coupon = getCoupon(pos);
        AppMethodBeat.o(183061);
        return coupon;
    }

    @Override // android.widget.Adapter
    public View getView(int pos, View view, ViewGroup parent) {
        CouponViewHolder viewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos), view, parent}, this, changeQuickRedirect, false, 14334, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(183055);
        // No view to recycle: create the holder, inflate the row and look up its four text views
        // once, then keep the holder in the view's tag for later reuse.
        if (view == null) {
            viewHolder = new CouponViewHolder();
            // With a null root, the layout root's own layout_ attributes are not applied when
            // inflating.
            view = this.inflater.inflate(R.layout.item_available_coupon, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_coupon_name);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_coupon_desc);
            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_coupon_date);
            viewHolder.changeView = (TextView) view.findViewById(R.id.tv_change_coupon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) view.getTag();
        }
        // Fetched after the holder is ready and declared final so the click handler below captures
        // this bind's coupon.
        final BusMileageModel.CouponListBean coupon = getCoupon(pos);
        viewHolder.titleView.setText(coupon.getCouponTitle());
        viewHolder.descView.setText(coupon.getCouponDesc());
        viewHolder.dateView.setText(coupon.getCouponDate());
        // A new handler replaces any earlier one on this recycled row, so a tap reports the coupon
        // shown now and not one from the position the row held before.
        viewHolder.changeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14336, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AppMethodBeat.i(178698);
                    // The listener is read at tap time, so one set after binding still receives
                    // the code.
                    if (CouponAdapter.this.listener != null) {
                        CouponAdapter.this.listener.onCouponSelected(coupon.getCouponCode());
                    }
                    AppMethodBeat.o(178698);
                }
            }
        });
        AppMethodBeat.o(183055);
        return view;
    }

    /**
     * Caches the four text views of one row; getView stores it in the row view's tag and reads its
     * private fields directly.
     */
    public class CouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView changeView;
        private TextView dateView;
        private TextView descView;
        private TextView titleView;

        CouponViewHolder() {
        }
    }
}
