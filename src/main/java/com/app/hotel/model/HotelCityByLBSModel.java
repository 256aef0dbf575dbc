/*
 * A serializable bean filled from the answer; only lat and lon have setters, so every other field
 * is read-only from outside once filled.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * The hotel city at a location: id, name, country, district, coordinates, time zone and type (2 is overseas).
 */
public class HotelCityByLBSModel implements Serializable {
    private String cityId;
    private String cityName;
    private String country;
    private String districtId;
    /**
     * Doubles default to 0.0, so unset coordinates cannot be told apart from the point at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * timeZone and type are ints and read 0 when the answer lacks them.
     */
    private int timeZone;
    private int type;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrictId() {
        return districtId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getType() {
        return type;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
