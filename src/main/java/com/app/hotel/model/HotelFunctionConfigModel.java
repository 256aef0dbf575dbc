package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * The function entries of one kind of hotel search, for the cities listed (empty means all).
 */
public class HotelFunctionConfigModel implements Serializable {

    private List<String> cityIds;
    private List<HotelFunctionItemModel> items;

    public List<String> getCityIds() {
        return cityIds;
    }

    public List<HotelFunctionItemModel> getItems() {
        return items;
    }
}
