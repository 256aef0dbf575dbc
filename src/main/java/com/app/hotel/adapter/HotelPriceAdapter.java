package com.app.hotel.adapter;

import com.app.hotel.filter.FilterNode;
import java.util.List;

public class HotelPriceAdapter {

    private List<FilterNode> filterNodes;

    // TODO method getFilterNode(int)  // HotelPriceStarPopWindow.java:403 FilterNode rootNode = priceAdapter.getFilterNode(position);

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:161 priceAdapter.notifyDataSetChanged();

    public void setFilterNodes(List<FilterNode> filterNodes) {
        this.filterNodes = filterNodes;
    }

    // TODO method getFilterNode(int)  // HotelPriceStarPopWindow.java:403 FilterNode rootNode = priceAdapter.getFilterNode(position);

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:161 priceAdapter.notifyDataSetChanged();
    // TODO method getFilterNode(int)  // HotelPriceStarPopWindow.java:403 FilterNode rootNode = priceAdapter.getFilterNode(position);

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:161 priceAdapter.notifyDataSetChanged();
    // TODO method getFilterNode(int)  // HotelPriceStarPopWindow.java:403 FilterNode rootNode = priceAdapter.getFilterNode(position);

    // TODO method notifyDataSetChanged()  // HotelPriceStarPopWindow.java:161 priceAdapter.notifyDataSetChanged();
}
