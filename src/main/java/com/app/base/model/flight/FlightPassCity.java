package com.app.base.model.flight;

import java.io.Serializable;

/** A city a flight stops or changes planes in: the city, its airport and how long the stop lasts. */
public class FlightPassCity implements Serializable {
    private String cityName;
    private String airportName;
    private String stayTime;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }
}
