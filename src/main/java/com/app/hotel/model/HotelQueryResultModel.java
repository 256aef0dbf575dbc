package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * A hotel list: the hotels, filters offered with it and trace data.
 */
public class HotelQueryResultModel implements Serializable {

    private List<HotelQueryResultFilterModel> filters;
    private List<HotelModel> hotelList;
    private String traceData;

    public List<HotelQueryResultFilterModel> getFilters() {
        return filters;
    }

    public List<HotelModel> getHotelList() {
        return hotelList;
    }

    public String getTraceData() {
        return traceData;
    }
}
