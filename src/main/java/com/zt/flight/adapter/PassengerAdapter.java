/*
 * Keeps its own list of passenger models, which add refills wholesale, and builds each row's view
 * from that list when asked. add fills in a missing ticket type before storing a passenger.
 * getView then reads that type for the label and for the switch button, so both depend on the same
 * two flags given at construction. The switch button changes a passenger's ticket type on the
 * model object itself, and add stores the references it is given, so whoever passed in the list
 * sees the change too. Row controls report only positions, and only to one optional listener.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.PassengerModel;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers of a booking: name, ticket type and document, a delete button each. A passenger
 * without a ticket type gets the one of its passenger type; a child may switch to an adult ticket
 * where the cabin sells one to children.
 */
public class PassengerAdapter extends BaseAdapter {

    /**
     * Every callback carries the row's position, which is also its index in the list last passed
     * to add, because add keeps every item in order.
     */
    public interface OnPassengerChangeListener {
        void onPassengerRemoved(int position);

        void onPassengerAdded(int position);

        void onPassengerClicked(int position);
    }

    private final Context context;
    /**
     * The adult default in add needs hasChildTicket false and supportAdultChild true, while the
     * switch button in getView needs both flags true.
     */
    private final boolean hasChildTicket;
    private final boolean supportAdultChild;
    private final List<PassengerModel> passengers = new ArrayList<>();
    private OnPassengerChangeListener listener;

    public PassengerAdapter(Context context, boolean hasChildTicket, boolean supportAdultChild) {
        this.context = context;
        this.hasChildTicket = hasChildTicket;
        this.supportAdultChild = supportAdultChild;
    }

    public void setOnPassengerChangeListener(OnPassengerChangeListener listener) {
        this.listener = listener;
    }

    /** Shows these passengers in place of the ones shown. */
    public void add(List<PassengerModel> list) {
        // Clearing first makes add a replace rather than an append, and a null list leaves the
        // adapter empty.
        passengers.clear();
        if (list != null) {
            for (PassengerModel passenger : list) {
                // Only a missing ticket type is filled, and a type already set is kept. For
                // example, a child passenger with hasChildTicket false and supportAdultChild true
                // gets the adult ticket, but with hasChildTicket true it gets its passenger type,
                // the child ticket.
                if (StringUtil.strIsEmpty(passenger.getTicketType())) {
                    passenger.setTicketType("儿童票".equals(passenger.getPassengerType()) && !hasChildTicket && supportAdultChild
                            ? "成人票" : passenger.getPassengerType());
                }
                passengers.add(passenger);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Object getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a row slot and not a passenger across add
        // calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerModel passenger = passengers.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // This is 12 dp in pixels, and the vertical padding is half of it.
        int padding = PubFun.dip2px(context, 12);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView info = new TextView(context);
        // The English name, shown as first/last, is used when the Chinese name is empty or the
        // passenger is marked to use it.
        String name = StringUtil.strIsEmpty(passenger.getPassengerName()) || passenger.isUseENName()
                ? passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName() : passenger.getPassengerName();
        info.setText(name + "  " + passenger.getTicketType() + "\n" + passenger.getPassportType() + " " + passenger.getPassportCode());
        // A width of 0 with weight 1 gives the info text whatever width the buttons leave.
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if ("儿童票".equals(passenger.getPassengerType()) && hasChildTicket && supportAdultChild) {
            TextView ticket = new TextView(context);
            // The label names the ticket a tap would switch to, so an adult ticket shows the offer
            // to switch back to a child ticket.
            ticket.setText("成人票".equals(passenger.getTicketType()) ? "改购儿童票" : "改购成人票");
            ticket.setPadding(padding, 0, padding, 0);
            ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles between the child and adult ticket on the shared model, then
                    // redraws so the label and the info line follow. The listener hears of it
                    // through onPassengerAdded with this position.
                    passenger.setTicketType("成人票".equals(passenger.getTicketType()) ? "儿童票" : "成人票");
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onPassengerAdded(position);
                    }
                }
            });
            row.addView(ticket);
        }
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not drop the passenger itself, so its list changes only on the
                // next add.
                if (listener != null) {
                    listener.onPassengerRemoved(position);
                }
            }
        });
        row.addView(delete);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPassengerClicked(position);
                }
            }
        });
        return row;
    }
}
