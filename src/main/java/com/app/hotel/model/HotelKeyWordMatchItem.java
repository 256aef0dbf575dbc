package com.app.hotel.model;

import java.io.Serializable;

public class HotelKeyWordMatchItem implements Serializable {

    private String geoList;
    private String hotelInfo;
    private String itemName;

    public String getGeoList() {
        return geoList;
    }

    public String getHotelInfo() {
        return hotelInfo;
    }

    public String getItemName() {
        return itemName;
    }
    public void setHotelInfo(String hotelInfo) {
        this.hotelInfo = hotelInfo;
    }
}
