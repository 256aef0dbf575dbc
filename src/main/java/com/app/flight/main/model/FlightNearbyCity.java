package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A city with an airport near the user's location.
 */
public class FlightNearbyCity implements Serializable {

    private String cityName;
    private String cityCode;
    private boolean isInternational;
    private int countryID;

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

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }
}
