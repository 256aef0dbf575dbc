package com.app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.hotel.filter.FilterNode;

import java.util.ArrayList;
import java.util.List;

/** The price presets of the price and star window, one cell each, marked while chosen. */
public class HotelPriceAdapter extends BaseAdapter {

    protected final Context context;
    private final List<FilterNode> filterNodes = new ArrayList<>();

    public HotelPriceAdapter(Context context) {
        this.context = context;
    }

    public void setFilterNodes(List<FilterNode> nodes) {
        filterNodes.clear();
        if (nodes != null) {
            filterNodes.addAll(nodes);
        }
        notifyDataSetChanged();
    }

    public FilterNode getFilterNode(int position) {
        return filterNodes.get(position);
    }

    @Override
    public int getCount() {
        return filterNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterNode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : newCell();
        FilterNode node = getFilterNode(position);
        cell.setText(node.getDisplayName());
        boolean chosen = node.isSelected();
        cell.setSelected(chosen);
        cell.setTextColor(chosen ? Color.parseColor("#1E90FF") : Color.parseColor("#333333"));
        cell.setBackgroundColor(chosen ? Color.parseColor("#E6F1FF") : Color.parseColor("#F5F5F5"));
        return cell;
    }

    protected TextView newCell() {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        cell.setPadding(0, padding, 0, padding);
        return cell;
    }
}
