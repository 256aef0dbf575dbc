/*
 * List adapter over its own copy of a ticket list, replaced wholesale by setData. Rows are rebuilt
 * in full in getView; the loaded flag and the shareable choice made at construction decide which
 * buttons appear, and each button hands its ticket to whatever listener is set when it is tapped.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.train.TicketInfoModel;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of a DG order, one row each: passenger, seat, price and status, with its share, refund and
 * reschedule buttons once the tickets are loaded (share only on the order's own tickets). The buttons tell
 * the listener; a refund or reschedule not allowed now is greyed and still tells it, so the page can say why.
 */
public class OrderTicketAdapter extends BaseAdapter {

    public interface OnTicketClickListener {
        void onShareClick(View view, TicketInfoModel ticket);

        void onRefundClick(View view, TicketInfoModel ticket);

        void onRescheduleClick(View view, TicketInfoModel ticket);
    }

    private final LayoutInflater inflater;
    private final boolean shareable;
    /**
     * Owned copy: setData clears and refills it, so later additions or removals in the caller's
     * list are not seen.
     */
    private final List<TicketInfoModel> tickets = new ArrayList<>();
    /**
     * False hides every button on every row, whatever the ticket allows.
     */
    private boolean loaded;
    private OnTicketClickListener listener;

    public OrderTicketAdapter(Context context, boolean shareable) {
        this.inflater = LayoutInflater.from(context);
        this.shareable = shareable;
    }

    public void setOnTicketClickListener(OnTicketClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty; the redraw applies the new loaded flag to every row.
     */
    public void setData(List<TicketInfoModel> list, boolean loaded, String orderType) {
        tickets.clear();
        if (list != null) {
            tickets.addAll(list);
        }
        this.loaded = loaded;
        notifyDataSetChanged();
    }

    /**
     * Redraws from the same ticket objects, so changes made to those tickets in place show up.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public TicketInfoModel getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every text, visibility, alpha and listener is set on each call, so recycled rows carry
        // nothing over.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_order_ticket, parent, false);
        final TicketInfoModel ticket = tickets.get(position);
        ((TextView) view.findViewById(R.id.txtPassengerName)).setText(ticket.getPassengerName());
        ((TextView) view.findViewById(R.id.txtPassengerType)).setText(ticket.getPassengerType());
        ((TextView) view.findViewById(R.id.txtSeatInfo)).setText(join(ticket.getSeatType(), ticket.getSeatNo()));
        ((TextView) view.findViewById(R.id.txtTicketPrice)).setText(TextUtils.isEmpty(ticket.getTicketPrice()) ? "" : "¥" + ticket.getTicketPrice());
        ((TextView) view.findViewById(R.id.txtTicketStatus)).setText(ticket.getOrderStatus());

        TextView share = (TextView) view.findViewById(R.id.btnTicketShare);
        TextView refund = (TextView) view.findViewById(R.id.btnTicketRefund);
        TextView reschedule = (TextView) view.findViewById(R.id.btnTicketReschedule);
        // Share needs all three: tickets loaded, the adapter built shareable, and a non-empty
        // share URL.
        share.setVisibility(loaded && shareable && !TextUtils.isEmpty(ticket.getShareUrl()) ? View.VISIBLE : View.GONE);
        // Refund shows when loaded and either the return flag is 1 or a return description exists,
        // so a ticket with flag 0 but a description still gets the button.
        refund.setVisibility(loaded && (ticket.getReturnFlag() == 1 || !TextUtils.isEmpty(ticket.getReturnDesc())) ? View.VISIBLE : View.GONE);
        // Colour type 0 only dims the button to 40% opacity; it stays clickable and still reaches
        // the listener.
        refund.setAlpha(ticket.getReBtnColorType() == 0 ? 0.4F : 1F);
        // Reschedule shows when loaded and either a reschedule URL or a reschedule description is
        // present.
        reschedule.setVisibility(loaded && (!TextUtils.isEmpty(ticket.getReScheduleUrl()) || !TextUtils.isEmpty(ticket.getReScheduleDesc())) ? View.VISIBLE : View.GONE);
        reschedule.setAlpha(ticket.getReScheduleBtnColorType() == 0 ? 0.4F : 1F);
        // listener is read when tapped, so one set after the rows were drawn still gets the taps,
        // and a null one makes taps do nothing.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(v, ticket);
                }
            }
        });
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefundClick(v, ticket);
                }
            }
        });
        reschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRescheduleClick(v, ticket);
                }
            }
        });
        return view;
    }

    private static String join(String a, String b) {
        // Nulls become empty strings, so a null seat type with seat number "05A" gives " 05A" with
        // a leading space.
        return (a == null ? "" : a) + " " + (b == null ? "" : b);
    }
}
