package com.app.base.model;

import java.io.Serializable;

/**
 * A flight city with one of its airports; countryID 1 is a domestic city, any other a global one.
 */
public class FlightAirportModel implements Serializable {
    private String cityName;
    private String cityCode;
    private String airportName;
    private String airportCode;
    private int countryID = 1;
    /** 0 for a city or airport; other values for fuzzy places (1: a region searched by fuzzy search). */
    private int locationType;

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

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public boolean isGlobalCity() {
        return countryID != 1;
    }
}
