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

    public boolean isGlobalCity() {
        return countryID != 1;
    }
}
