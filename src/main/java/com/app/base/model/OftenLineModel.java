package com.app.base.model;

import java.io.Serializable;

/**
 * A line searched before: the names of its departure and arrival stations (or cities).
 */
public class OftenLineModel implements Serializable {

    private String fromStation;
    private String toStation;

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
