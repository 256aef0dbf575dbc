/*
 * Plain serializable pair of a city's name and code, each stored and returned unchanged through
 * its getter and setter, with no checks.
 */
package com.app.base.model.location;

import java.io.Serializable;

/**
 * A city with an airport near the user's location.
 */
public class FlightNearbyCity implements Serializable {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
