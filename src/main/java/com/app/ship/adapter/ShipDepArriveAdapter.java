/*
 * Binds the departure and arrival legs of a ship order into list rows, one row per ticket item.
 * The adapter keeps the caller's ticket list by reference, together with the order detail. getView
 * fills dates, times and stations from the ticket, and the travel time and ship name from the
 * order. When the list holds two or more items, each row is labelled outbound or return from the
 * ticket's isReturn flag. Taps on the departure address are forwarded to an OnDepMapClickListener
 * registered with setOnDepMapClickListener, and each method that calls PatchProxy returns the
 * patch result when isSupported is true.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.main.R;
import com.app.ship.model.apiShipInfo.ShipOrderDetailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * 展示出发和到达信息
 */
public class ShipDepArriveAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This empty list is only a default. The constructor overwrites it with its argument, so the
     * adapter then shares the caller's list.
     */
    private ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> ticketItems = new ArrayList<>();
    private ShipOrderDetailInfo orderInfo;
    private LayoutInflater inflater;
    private OnDepMapClickListener listener;

    public ShipDepArriveAdapter(Context context, ShipOrderDetailInfo orderInfo, ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> ticketItems) {
        AppMethodBeat.i(108248);
        this.inflater = LayoutInflater.from(context);
        this.orderInfo = orderInfo;
        this.ticketItems = ticketItems;
        AppMethodBeat.o(108248);
    }

    /**
     * Empties the shared list in place without notifying the view, so a visible list redraws only
     * when notified elsewhere.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34906, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        AppMethodBeat.i(108251);
        this.ticketItems.clear();
        AppMethodBeat.o(108251);
    }

    public ShipOrderDetailInfo.TicketInfo.TicketItem getTicketItem(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34909, new Class[]{Integer.TYPE}, ShipOrderDetailInfo.TicketInfo.TicketItem.class);
        if (result.isSupported) {
            return (ShipOrderDetailInfo.TicketInfo.TicketItem) result.result;
        }
        AppMethodBeat.i(108263);
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = this.ticketItems.get(paramInt);
        AppMethodBeat.o(108263);
        return localTicketItem;
    }

    /**
     * Swaps in a new list reference and notifies the view, which then re-reads getCount and
     * rebinds its rows.
     */
    public void setTicketItems(ArrayList<ShipOrderDetailInfo.TicketInfo.TicketItem> paramArrayList) {
        if (PatchProxy.proxy(new Object[]{paramArrayList}, this, changeQuickRedirect, false, 34907, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(108257);
        this.ticketItems = paramArrayList;
        notifyDataSetChanged();
        AppMethodBeat.o(108257);
    }

    /**
     * Returns 0 unless PubFun.isEmpty reports items. getView also calls this to decide whether to
     * show the trip label.
     */
    public int getCount() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34908, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(108261);
        if (!PubFun.isEmpty(this.ticketItems))
            i = this.ticketItems.size();
        AppMethodBeat.o(108261);
        return i;
    }

    public Object getItem(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34911, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(108301);
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = getTicketItem(paramInt);
        AppMethodBeat.o(108301);
        return localTicketItem;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * New rows are inflated and their views cached in a holder stored as the view tag, and
     * recycled rows reuse that holder. Binding then runs in a fixed order: ticket data, then the
     * trip label, then the address click listener.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt), paramView, paramViewGroup}, this,
                changeQuickRedirect, false, 34910, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(108298);
        ViewHolder2 localViewHolder2;
        View localView;
        if (paramView == null) {
            localViewHolder2 = new ViewHolder2();
            localView = this.inflater.inflate(R.layout.layout_ship_detail_dep_arrive_message, null);
            localViewHolder2.oneWayOrRoundTripTv = ((TextView) localView.findViewById(R.id.tv_one_way_or_round_trip));
            localViewHolder2.depDateTv = ((TextView) localView.findViewById(R.id.tv_ship_dep_date));
            localViewHolder2.depTimeTv = ((TextView) localView.findViewById(R.id.tv_ship_dep_time));
            localViewHolder2.depAddressTv = ((TextView) localView.findViewById(R.id.tv_ship_dep_address));
            localViewHolder2.travelTimeTv = ((TextView) localView.findViewById(R.id.tv_ship_travel_time));
            localViewHolder2.shipTypeTv = ((TextView) localView.findViewById(R.id.tv_ship_type));
            localViewHolder2.arriveDateTv = ((TextView) localView.findViewById(R.id.tv_ship_arrive_date));
            localViewHolder2.arriveTimeTv = ((TextView) localView.findViewById(R.id.tv_ship_arrive_time));
            localViewHolder2.arriveAddressTv = ((TextView) localView.findViewById(R.id.tv_ship_arrive_address));
            localView.setTag(localViewHolder2);
        } else {
            localViewHolder2 = (ViewHolder2) paramView.getTag();
            localView = paramView;
        }
        ShipOrderDetailInfo.TicketInfo.TicketItem localTicketItem = this.ticketItems.get(paramInt);
        // Data is bound only when both the order and the ticket are present; otherwise a recycled
        // row keeps the texts it showed before.
        if ((this.orderInfo != null) && (localTicketItem != null)) {
            localViewHolder2.oneWayOrRoundTripTv.setVisibility(View.VISIBLE);
            // The date line is the from_date formatted with the month-day pattern "MM月dd日", then a
            // space, then the DateUtil.getWeek text for the same date.
            localViewHolder2.depDateTv.setText(
                    DateUtil.formatDate(localTicketItem.from_date, "MM月dd日") + " " + DateUtil.getWeek(localTicketItem.from_date, 1, false));
            localViewHolder2.depTimeTv.setText(localTicketItem.from_time);
            localViewHolder2.depAddressTv.setText(localTicketItem.from_station_name);
            // Return legs disable the departure address, so taps on it are consumed without
            // reaching the click listener set below. They also blank the travel time and ship
            // name, which come from the order and would otherwise repeat on both rows.
            localViewHolder2.depAddressTv.setEnabled(!localTicketItem.isReturn);
            localViewHolder2.travelTimeTv.setText(localTicketItem.isReturn ? "" : this.orderInfo.use_time_fmt);
            localViewHolder2.shipTypeTv.setText(localTicketItem.isReturn ? "" : this.orderInfo.ship_name);
            localViewHolder2.arriveDateTv
                    .setText(DateUtil.formatDate(localTicketItem.to_date, "MM月dd日") + " " + DateUtil.getWeek(localTicketItem.to_date, 1, false));
            localViewHolder2.arriveTimeTv.setText(localTicketItem.to_time);
            localViewHolder2.arriveAddressTv.setText(localTicketItem.to_station_name);
        }
        // Runs after the data block, so it decides the label's final visibility. With one ticket,
        // the VISIBLE set above is overridden to GONE. With two or more, the label reads "返程"
        // (return) when isReturn is true and "去程" (outbound) otherwise.
        if (getCount() >= 2) {
            localViewHolder2.oneWayOrRoundTripTv.setVisibility(View.VISIBLE);
            if (localTicketItem.isReturn) {
                localViewHolder2.oneWayOrRoundTripTv.setText("返程");
            } else {
                localViewHolder2.oneWayOrRoundTripTv.setText("去程");
            }
        } else {
            localViewHolder2.oneWayOrRoundTripTv.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, replacing the one a recycled row had. It reads
        // the adapter's listener field at click time, so a listener set after binding still
        // receives the tap, and nothing is called while the field is null.
        localViewHolder2.depAddressTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if (PatchProxy
                        .proxy(new Object[]{paramAnonymousView}, this, changeQuickRedirect, false,
                                34912, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                AppMethodBeat.i(106049);
                if (ShipDepArriveAdapter.this.listener != null)
                    ShipDepArriveAdapter.this.listener.onDepMapClick();
                AppMethodBeat.o(106049);
            }
        });
        AppMethodBeat.o(108298);
        return localView;
    }

    private void reset() {

    }

    /**
     * Stores a single listener: a later call replaces it, and null turns the callback off.
     */
    public void setOnDepMapClickListener(OnDepMapClickListener paramDepMapClickListener) {
        this.listener = paramDepMapClickListener;
    }

    /**
     * Callback for a tap on a row's departure address. It carries no row index or ticket.
     */
    public static abstract interface OnDepMapClickListener {
        public abstract void onDepMapClick();
    }

    /**
     * Caches one row's nine text views so that rebinding a recycled row avoids repeated lookups.
     */
    public static class ViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView arriveAddressTv;
        private TextView arriveDateTv;
        private TextView arriveTimeTv;
        private TextView depAddressTv;
        private TextView depDateTv;
        private TextView depTimeTv;
        private TextView oneWayOrRoundTripTv;
        private TextView shipTypeTv;
        private TextView travelTimeTv;

        ViewHolder2() {}
    }
}
