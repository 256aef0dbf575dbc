/*
 * Binds each ticket of a ship order to one passenger row in a list view. The adapter holds the
 * caller's ticket list by reference, together with the order detail. getCount, getItem and getView
 * all read that list, and setTicketItems swaps it and triggers a redraw. getView fills each row
 * from its ticket and from order-wide fields: the seat name goes on every row, and the contact
 * phone and email go only on the row whose name matches the order's fetcher name. Each method that
 * calls PatchProxy first returns the patch result when isSupported is true, and AppMethodBeat.i
 * and o bracket the body for tracing.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.ship.model.apiShipInfo.ShipOrderDetailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class PassengerAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    private ShipOrderDetailInfo orderInfo;
    /**
     * Kept as the very list passed in, not a copy, so changes made by the caller or by clear() are
     * seen by both sides.
     */
    private ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> ticketItems;

    public PassengerAdapter(Context paramContext, ShipOrderDetailInfo paramOrderInfo,
            ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> ticketItems) {
        AppMethodBeat.i(84175);
        this.inflater = LayoutInflater.from(paramContext);
        this.orderInfo = paramOrderInfo;
        this.ticketItems = ticketItems;
        AppMethodBeat.o(84175);
    }

    /**
     * Empties the shared list in place, including for the caller that supplied it. No
     * notifyDataSetChanged is issued here, so a visible list only redraws when something else
     * notifies it.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34913, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        AppMethodBeat.i(84179);
        this.ticketItems.clear();
        AppMethodBeat.o(84179);
    }

    /**
     * Reads straight from the list, so an index outside 0..size-1 throws as ArrayList.get does.
     */
    public ShipOrderDetailInfo.TicketInfo.TicketItem getTicketItem(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34916, new Class[]{Integer.TYPE}, ShipOrderDetailInfo.TicketInfo.TicketItem.class);
        if (result.isSupported) {
            return (ShipOrderDetailInfo.TicketInfo.TicketItem) result.result;
        }
        AppMethodBeat.i(84201);
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = this.ticketItems.get(paramInt);
        AppMethodBeat.o(84201);
        return localTicketItem;
    }

    /**
     * Replaces the list reference rather than copying it, then notifies the view so that getCount
     * and getView see the new data.
     */
    public void setTicketItems(ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> paramArrayList) {
        if (PatchProxy.proxy(new Object[]{paramArrayList}, this, changeQuickRedirect, false, 34914, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84187);
        this.ticketItems = paramArrayList;
        notifyDataSetChanged();
        AppMethodBeat.o(84187);
    }

    /**
     * Returns 0 unless PubFun.isEmpty reports the list as non-empty, in which case the list size
     * is returned.
     */
    public int getCount() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34915, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(84194);
        if (!PubFun.isEmpty(this.ticketItems))
            i = this.ticketItems.size();
        AppMethodBeat.o(84194);
        return i;
    }

    public Object getItem(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34918, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(84275);
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = getTicketItem(paramInt);
        AppMethodBeat.o(84275);
        return localTicketItem;
    }

    /**
     * Every row reports id 0. BaseAdapter's hasStableIds stays false, so ids are not used to track
     * rows.
     */
    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Uses the holder pattern: a new row is inflated and its text views are looked up once, then
     * the holder rides in the view's tag so a recycled row skips findViewById. Because recycled
     * rows keep their earlier state, each optional view gets its visibility set on every path.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt), paramView, paramViewGroup}, this,
                changeQuickRedirect, false, 34917, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(84271);
        ViewHolder2 localViewHolder2;
        View localView;
        if (paramView == null) {
            localViewHolder2 = new ViewHolder2();
            localView = this.inflater.inflate(R.layout.item_ship_order_detail_passenger, null);
            localViewHolder2.passengerNameTv = ((TextView) localView
                    .findViewById(R.id.tv_passenger_name));
            localViewHolder2.takeTicketLabelTv = ((TextView) localView
                    .findViewById(R.id.tv_take_ticket_label));
            localViewHolder2.seatNameTv =
                    ((TextView) localView.findViewById(R.id.tv_order_detail_seat_name));
            localViewHolder2.certNoTv = ((TextView) localView.findViewById(R.id.tv_cer_no));
            localViewHolder2.phoneNumberTv =
                    ((TextView) localView.findViewById(R.id.tv_phone_number));
            localViewHolder2.emailTv = ((TextView) localView.findViewById(R.id.tv_email));
            localView.setTag(localViewHolder2);
        } else {
            localViewHolder2 = (ViewHolder2) paramView.getTag();
            localView = paramView;
        }
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = this.ticketItems.get(paramInt);
        localViewHolder2.passengerNameTv.setText(localTicketItem.identity_name);
        // Marks the ticket holder: only the row whose identity_name equals the order's FetcherName
        // shows the take-ticket label and contact details. With two passengers and a fetcher name
        // matching the second, only row 1 shows them.
        if (localTicketItem.identity_name.equals(this.orderInfo.FetcherName)) {
            localViewHolder2.takeTicketLabelTv.setVisibility(View.VISIBLE);
            // The phone line stays visible for the fetcher even with no number, showing just the
            // "手机: " (phone) prefix, while the email line is hidden when empty.
            if (StringUtil.strIsNotEmpty(this.orderInfo.contact_mobile)) {
                localViewHolder2.phoneNumberTv.setText("手机: " + this.orderInfo.contact_mobile);
            } else {
                localViewHolder2.phoneNumberTv.setText("手机: ");
            }
            if (StringUtil.strIsNotEmpty(this.orderInfo.contact_email)) {
                localViewHolder2.emailTv.setText("邮箱: " + this.orderInfo.contact_email);
                localViewHolder2.emailTv.setVisibility(View.VISIBLE);
            } else {
                localViewHolder2.emailTv.setVisibility(View.GONE);
            }

            localViewHolder2.phoneNumberTv.setVisibility(View.VISIBLE);
        } else {
            // Rows other than the fetcher hide all three contact views, which also clears what a
            // recycled fetcher row left visible.
            localViewHolder2.takeTicketLabelTv.setVisibility(View.GONE);
            localViewHolder2.phoneNumberTv.setVisibility(View.GONE);
            localViewHolder2.emailTv.setVisibility(View.GONE);
        }
        // The seat name is order-wide, so every passenger row shows the same value, with an empty
        // string for a null or empty seat_name.
        localViewHolder2.seatNameTv.setText(TextUtils.isEmpty(this.orderInfo.seat_name) ? ""
                : this.orderInfo.seat_name);
        // The certificate line needs both type and code. For example, type "ID" and code "123"
        // read "ID: 123", and if either is missing the line is hidden.
        if ((StringUtil.strIsNotEmpty(localTicketItem.identity_type))
                && (StringUtil.strIsNotEmpty(localTicketItem.identity_code))) {
            localViewHolder2.certNoTv
                    .setText(localTicketItem.identity_type + ": " + localTicketItem.identity_code);
            localViewHolder2.certNoTv.setVisibility(View.VISIBLE);
        } else {
            localViewHolder2.certNoTv.setVisibility(View.GONE);
        }

        AppMethodBeat.o(84271);
        return localView;
    }

    /**
     * Holds one row's text views. Its private fields are reached directly from the enclosing
     * adapter, as Java allows for nested classes.
     */
    public static class ViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView certNoTv;
        private TextView emailTv;
        private TextView seatNameTv;
        private TextView passengerNameTv;
        private TextView phoneNumberTv;
        private TextView takeTicketLabelTv;

        ViewHolder2() {}
    }
}
