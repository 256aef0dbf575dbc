package com.app.hotel.model;

import java.io.Serializable;

/**
 * Recommendations of the home card; holds the price monitor block.
 */
public class HotelHomeRecommendModel implements Serializable {
    private HotelHomeMonitorRecommendModel hotelMonitorInfo;

    public HotelHomeMonitorRecommendModel getHotelMonitorInfo() {
        return hotelMonitorInfo;
    }
}
