/*
 * Holds the user's position for a hotel list query, with a getter and setter per field and no
 * checks. latitude and longitude are doubles that start at 0, so an unset position reads as the
 * point 0,0 rather than as missing. locationCityId starts null.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * Where the user is, sent with a hotel list query.
 */
public class HotelLocationInfo implements Serializable {
    private double latitude;
    private double longitude;
    private String locationCityId;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationCityId() {
        return locationCityId;
    }

    public void setLocationCityId(String locationCityId) {
        this.locationCityId = locationCityId;
    }
}
