package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

public class HotelQueryResultModel implements Serializable {

    private String bizInfo;
    private List<HotelQueryResultFilterModel> filters;
    private List<HotelModel> hotelList;
    private String traceData;

    public String getBizInfo() {
        return bizInfo;
    }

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
