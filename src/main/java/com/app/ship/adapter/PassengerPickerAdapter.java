/*
 * Lists passengers by name for a picker and marks the row whose passenger ID matches the current
 * selection, ignoring case. setPassengers replaces the list and setSelected replaces the
 * selection, and each of them triggers a redraw.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.model.PassengerModel;
import com.app.main.R;

import java.util.List;

public class PassengerPickerAdapter extends BaseListAdapter<PassengerModel> {

    private PassengerModel selected;

    public PassengerPickerAdapter(Context context) {
        super(context);
    }

    public PassengerPickerAdapter(List<PassengerModel> items, PassengerModel selected, Context context) {
        super(items, context);
        this.selected = selected;
    }

    /**
     * Returns false when selected is null or items is empty. Otherwise it returns true as soon as
     * one item's ID matches the selected ID, ignoring case.
     */
    private boolean containsSelected() {
        boolean has = false;
        for (PassengerModel item : items) {
            if (selected == null) {
                has = false;
                break;
            }
            if (selected.getPassengerID().equalsIgnoreCase(item.getPassengerID())) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Keeps the given list itself, not a copy. A null list gives zero rows through getCount.
     */
    public void setPassengers(List<PassengerModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelected(PassengerModel selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (items != null)
            count = items.size();
        return count;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PassengerModel passenger = items.get(i);
        // A new row is inflated on every call, so the passed-in view is never reused.
        view = inflater.inflate(R.layout.picker_ticket_item, null);
        TextView nameView = (TextView) view.findViewById(R.id.ItemText);
        nameView.setText(passenger.getPassengerName());

        // Both branches set the state explicitly, so no row keeps a selected state from an earlier
        // bind.
        if (selected != null && passenger.getPassengerID().equalsIgnoreCase(selected.getPassengerID())) {
            nameView.setSelected(true);
        } else {
            nameView.setSelected(false);
        }
        return view;
    }
}
