/*
 * Carries one flight's departure city, arrival city and departure time for the booking check
 * dialog as plain strings with getters and setters.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** A flight the booking check dialog names. */
public class FlightValidationSegment implements Serializable {

    private String departCityName;
    private String arrivalCityName;
    /**
     * Kept as text with no parsing here, so its format is whatever the caller sets; null until
     * set.
     */
    private String departTime;

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }
}
