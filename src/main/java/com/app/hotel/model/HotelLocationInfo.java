package com.app.hotel.model;

import java.io.Serializable;

/**
 * Where the user is, sent with a hotel list query.
 */
public class HotelLocationInfo implements Serializable {
    private String latitude;
    private String longitude;
    private String locationCityId;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationCityId() {
        return locationCityId;
    }

    public void setLocationCityId(String locationCityId) {
        this.locationCityId = locationCityId;
    }
}
