package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;

import java.io.Serializable;

/**
 * A filter offered with a hotel list, at an index of the list.
 */
public class HotelQueryResultFilterModel implements Serializable {
    private HotelCommonFilterItem filter;
    private int index;
    private int type;

    public HotelCommonFilterItem getFilter() {
        return filter;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}
