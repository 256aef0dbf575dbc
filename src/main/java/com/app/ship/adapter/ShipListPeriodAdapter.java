package com.app.ship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.app.main.R;
import com.app.ship.model.apiShipList.ShipListPeriod;

import java.util.ArrayList;
import java.util.List;

/**
 * The departure periods of the ship filter; a tap flips the period's isChecked.
 */
public class ShipListPeriodAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<ShipListPeriod> items = new ArrayList<>();

    public ShipListPeriodAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ShipListPeriod> list) {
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
    public ShipListPeriod getItem(int position) {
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
        final ShipListPeriod item = getItem(position);
        final CheckBox box = convertView.findViewById(R.id.ship_filter_check);
        box.setText(item.name);
        box.setChecked(item.isChecked);
        box.setOnClickListener(v -> item.isChecked = box.isChecked());
        return convertView;
    }
}
