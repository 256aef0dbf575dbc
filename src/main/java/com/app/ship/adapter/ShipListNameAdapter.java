/*
 * Backs a list of check boxes with its own copy of ShipListName items and writes each box's state
 * back into its item. Because setItems copies the list, the caller's list can change without
 * touching the adapter. Both lists still hold the same objects, so checks made here show in the
 * caller's items.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.app.main.R;
import com.app.ship.model.apiShipList.ShipListName;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations (or other named options) of the ship filter; a tap flips the option's isChecked.
 */
public class ShipListNameAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<ShipListName> items = new ArrayList<>();

    public ShipListNameAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<? extends ShipListName> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShipListName getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ship_filter_check, parent, false);
        }
        final ShipListName item = getItem(position);
        final CheckBox box = convertView.findViewById(R.id.ship_filter_check);
        box.setText(item.name);
        box.setChecked(item.isChecked);
        // Set on every bind so a recycled row writes to its current item. A CheckBox toggles
        // before its click listener runs, so tapping an unchecked item reads true and stores it.
        box.setOnClickListener(v -> item.isChecked = box.isChecked());
        return convertView;
    }
}
