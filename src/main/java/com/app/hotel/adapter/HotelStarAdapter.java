package com.app.hotel.adapter;

import com.app.hotel.util.OnFilterSelectListener;

public class HotelStarAdapter {

    private String filterNodes;

    private OnFilterSelectListener onFilterSelectListener;

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:248 starAdapter.notifyDataSetChanged();

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.onFilterSelectListener = onFilterSelectListener;
    }

    public void setFilterNodes(String filterNodes) {
        this.filterNodes = filterNodes;
    }

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:248 starAdapter.notifyDataSetChanged();
    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:248 starAdapter.notifyDataSetChanged();
    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:248 starAdapter.notifyDataSetChanged();
}
