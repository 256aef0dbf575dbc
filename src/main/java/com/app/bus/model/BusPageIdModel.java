/*
 * Holds four page id strings. They are filled by chained setters that each return this and read
 * back through short accessors named after each tab.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * The page ids the home page's bus, ship, plane and travel tabs log under, for this client type.
 */
public class BusPageIdModel implements Serializable {

    private String busPageId;
    private String shipPageId;
    private String planePageId;
    private String travelPageId;

    /**
     * Returning this lets one expression build the model, as in new
     * BusPageIdModel().setBusPageId(a).setShipPageId(b). Any setter left out leaves its accessor
     * returning null.
     */
    public BusPageIdModel setBusPageId(String busPageId) {
        this.busPageId = busPageId;
        return this;
    }

    public BusPageIdModel setShipPageId(String shipPageId) {
        this.shipPageId = shipPageId;
        return this;
    }

    public BusPageIdModel setPlanePageId(String planePageId) {
        this.planePageId = planePageId;
        return this;
    }

    public BusPageIdModel setTravelPageId(String travelPageId) {
        this.travelPageId = travelPageId;
        return this;
    }

    public String bus() {
        return busPageId;
    }

    public String ship() {
        return shipPageId;
    }

    public String plane() {
        return planePageId;
    }

    public String travel() {
        return travelPageId;
    }
}
