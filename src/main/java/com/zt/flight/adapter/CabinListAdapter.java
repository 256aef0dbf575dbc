/*
 * Shows single cabins. Each row is built by bindRow, a static helper that CabinCombinationAdapter
 * also uses. Row clicks go through RowListener to ZTBaseAdapter.onItemClick, with the clicked
 * cabin as extras. The currently chosen cabin is marked [当前] in its title.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinSimpleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A flight's other cabins on the order form: name, price after the coupon, refund rules and a book
 * button; the rules report "NOTIFY_CABIN_LIST_REFUND", the button "NOTIFY_CABIN_LIST_SUBMIT" with the cabin.
 */
public class CabinListAdapter extends ZTBaseAdapter {

    private final CouponModelV2 coupon;
    private final CabinSimpleModel currentCabin;
    private final List<CabinSimpleModel> cabins = new ArrayList<>();

    public CabinListAdapter(Context context, CouponModelV2 coupon, CabinSimpleModel currentCabin) {
        super(context);
        this.coupon = coupon;
        this.currentCabin = currentCabin;
    }

    /**
     * The given list is copied, so later changes to it don't show until setData is called again;
     * null leaves the adapter empty.
     */
    public void setData(List<CabinSimpleModel> list) {
        cabins.clear();
        if (list != null) {
            cabins.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cabins.size();
    }

    @Override
    public Object getItem(int position) {
        return cabins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CabinSimpleModel cabin = cabins.get(position);
        // A cabin counts as current only when both its code and its price equal currentCabin's, so
        // the same code at another price is not marked.
        boolean isCurrent = currentCabin != null && cabin.getCabinCode() != null && cabin.getCabinCode().equals(currentCabin.getCabinCode())
                && cabin.getPrice() == currentCabin.getPrice();
        // The title is the name, a space, then the discount; a null discount adds nothing. The
        // price shown has the coupon taken off, or is the full price when there is no coupon.
        return bindRow(context, position, cabin, (isCurrent ? "[当前] " : "") + cabin.getCabinName() + " " + text(cabin.getDiscount()),
                cabin.getPrice() - (coupon == null ? 0 : coupon.getCouponPrice()), cabin.getRescheduleRefundAbstract(), this::onItemClick);
    }

    /** Hears a click in a row, as ZTBaseAdapter.onItemClick. */
    interface RowListener {
        void onRowClick(View view, int position, Object extras, String tag);
    }

    /** A row: text and price, the refund rules and the book button, reporting clicks with extras. */
    static View bindRow(Context context, final int position, final Object extras, String title, double price, String refund,
                        final RowListener listener) {
        // A new row is built on every call and no recycled view is passed in, so rows are never
        // reused.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = PubFun.dip2px(context, 12);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title + "  ¥" + PubFun.subZeroAndDot(price));
        texts.addView(titleView);
        TextView refundView = new TextView(context);
        // The refund text and the book button report the same position and extras, told apart only
        // by their tag strings.
        refundView.setText(text(refund) + " 退改签说明");
        refundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(v, position, extras, "NOTIFY_CABIN_LIST_REFUND");
            }
        });
        texts.addView(refundView);
        // Zero width with weight 1 lets the text column take whatever space the book button
        // leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView book = new TextView(context);
        book.setText("预订");
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(v, position, extras, "NOTIFY_CABIN_LIST_SUBMIT");
            }
        });
        row.addView(book);
        return row;
    }

    /**
     * Null-safe text for titles and rules; null becomes the empty string, so no "null" is shown.
     */
    static String text(String value) {
        return value == null ? "" : value;
    }
}
