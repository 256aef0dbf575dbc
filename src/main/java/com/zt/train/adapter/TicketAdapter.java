/*
 * Shows the tickets of one group as rows of passenger and seat text with refund, resign and share
 * actions. The group position given at construction is passed to the action listener together with
 * each row's own position; either setter installs that listener. The actions are hidden while the
 * order's status is 0 and shown otherwise, including when there is no order.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.train.R;

import java.util.ArrayList;

/**
 * The tickets of one train of an order (group position in the order's groups): a row a ticket with its
 * passenger and seat, and refund, resign and share, which the page's listener handles. An unpaid order's
 * tickets offer none of them.
 */
public class TicketAdapter extends BaseAdapter {

    /**
     * Hears a row's refund, resign and share. The two order pages name them differently (onRefundClick or
     * onRefund ...); each page implements its names and the adapter tells both.
     */
    public interface TicketActionListener {
        /**
         * Every callback has an empty default, so a listener overrides only the names it handles,
         * and the other call of each pair does nothing.
         */
        default void onShareClick(View v, Ticket ticket) {
        }

        default void onRefundClick(View v, Ticket ticket, int position, int subPosition) {
        }

        default void onResignClick(View v, Ticket ticket, int position, int subPosition) {
        }

        default void onShare(View v, Ticket ticket) {
        }

        default void onRefund(View v, Ticket ticket, int position, int subPosition) {
        }

        default void onResign(View v, Ticket ticket, int position, int subPosition) {
        }
    }

    private final Context context;
    /**
     * The group's position among the order's groups. It is fixed for each adapter and is passed as
     * the first position of the refund and resign callbacks, next to the row's subPosition.
     */
    private final int position;
    private final Order order;
    private final ArrayList<Ticket> tickets;
    private TicketActionListener listener;

    public TicketAdapter(Context context, int position, Order order, ArrayList<Ticket> tickets) {
        this.context = context;
        this.position = position;
        this.order = order;
        this.tickets = tickets;
    }

    /**
     * Both setters store into the same field, so the one called last wins.
     */
    public void setActionListener(TicketActionListener listener) {
        this.listener = listener;
    }

    public void setOnTicketActionListener(TicketActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public Ticket getItem(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int subPosition, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_t6_ticket, parent, false);
        }
        final Ticket ticket = tickets.get(subPosition);
        ((TextView) view.findViewById(R.id.txtTicketPassenger)).setText(ticket.getPassenger() == null ? "" : ticket.getPassenger().getName());
        ((TextView) view.findViewById(R.id.txtTicketSeat)).setText((ticket.getSeat_number() == null ? "" : ticket.getSeat_number())
                + (ticket.getSeat_type_name() == null ? "" : ticket.getSeat_type_name()));
        // Status 0 hides all three actions, while a null order or any other status shows them.
        // Visibility is set on every bind because rows are recycled.
        int actions = order != null && order.getStatus() == 0 ? View.GONE : View.VISIBLE;
        View refund = view.findViewById(R.id.txtTicketRefund);
        View resign = view.findViewById(R.id.txtTicketResign);
        View share = view.findViewById(R.id.txtTicketShare);
        refund.setVisibility(actions);
        resign.setVisibility(actions);
        share.setVisibility(actions);
        // Handlers are rebuilt on each bind so that the captured ticket and subPosition match the
        // row's current content. Each tap calls both names of its pair, so a listener that
        // overrides both hears the tap twice.
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefundClick(v, ticket, position, subPosition);
                    listener.onRefund(v, ticket, position, subPosition);
                }
            }
        });
        resign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResignClick(v, ticket, position, subPosition);
                    listener.onResign(v, ticket, position, subPosition);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(v, ticket);
                    listener.onShare(v, ticket);
                }
            }
        });
        return view;
    }
}
