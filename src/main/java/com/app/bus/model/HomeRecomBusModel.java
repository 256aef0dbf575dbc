/*
 * Holds four strings naming a recommended line's cities and stations, each with a plain getter and
 * setter and no checks.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus line recommended on the home page.
 */
public class HomeRecomBusModel implements Serializable {

    private String fromCity;
    private String toCity;
    /**
     * The station fields sit beside the city fields and stay null when only the cities are set;
     * nothing here fills one from the other.
     */
    private String fromStation;
    private String toStation;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

}
