package com.app.hotel.model;

import java.io.Serializable;

public class HotelHomeRecommendModel implements Serializable {
    private HotelHomeMonitorRecommendModel hotelMonitorInfo;

    public HotelHomeMonitorRecommendModel getHotelMonitorInfo() {
        return hotelMonitorInfo;
    }
}
