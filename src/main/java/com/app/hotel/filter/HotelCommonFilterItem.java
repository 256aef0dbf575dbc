package com.app.hotel.filter;

import java.io.Serializable;
import java.util.List;

/**
 * A filter entry offered by the server: its condition and the entries under it.
 */
public class HotelCommonFilterItem implements Serializable {
    public HotelCommonFilterData data;
    public List<HotelCommonFilterItem> subItems;
}
