package com.app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.hotel.filter.FilterNode;
import com.app.hotel.util.OnFilterSelectListener;

/** The star grades of the price and star window: tapping one chooses or clears it and tells the listener. */
public class HotelStarAdapter extends HotelPriceAdapter {

    private OnFilterSelectListener onFilterSelectListener;

    public HotelStarAdapter(Context context) {
        super(context);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.onFilterSelectListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        cell.setOnClickListener(v -> {
            FilterNode node = getFilterNode(position);
            node.requestSelect(!node.isSelected());
            notifyDataSetChanged();
            if (onFilterSelectListener != null) {
                onFilterSelectListener.onFilterSelect(null);
            }
        });
        return cell;
    }
}
