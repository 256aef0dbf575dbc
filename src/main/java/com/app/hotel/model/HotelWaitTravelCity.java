/*
 * Holds the upcoming travel city with its dates and city type, plus a recommended city held as
 * another HotelWaitTravelCity. All fields have getters only, so values come in from outside the
 * class, such as by deserialization.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * The city the user is about to travel to, with dates and a recommended city.
 */
public class HotelWaitTravelCity implements Serializable {
    private String checkInDate;
    private String checkOutDate;
    private String cityId;
    private String cityName;
    private int cityType;
    /**
     * This field has the class's own type, so a recommended city can hold its own recommendation,
     * and code following the chain must stop at a null link.
     */
    private HotelWaitTravelCity recommendCityInfo;
    private String recommendType;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityType() {
        return cityType;
    }

    public HotelWaitTravelCity getRecommendCityInfo() {
        return recommendCityInfo;
    }

    public String getRecommendType() {
        return recommendType;
    }
}
