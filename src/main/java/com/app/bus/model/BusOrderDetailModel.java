/*
 * Holds four strings for the order's cities and stations, each with a plain getter and setter.
 * None is checked or derived, so any value the answer omits stays null.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus order: its line, stations and state.
 */
public class BusOrderDetailModel implements Serializable {

    private String fromCityName;
    private String toCityName;
    private String fromStationName;
    /**
     * The arrival side is held as toShowName rather than as a station name, unlike fromStationName
     * on the departure side.
     */
    private String toShowName;

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToShowName() {
        return toShowName;
    }

    public void setToShowName(String toShowName) {
        this.toShowName = toShowName;
    }

}
