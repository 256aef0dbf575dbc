/*
 * Plain serializable holder of the request's six route fields. Each getter and setter returns or
 * stores its field unchanged, with no checks, so null codes and dates, or types never set, go out
 * as they are.
 */
package com.app.flight.main.model;

import java.io.Serializable;

/**
 * The route of the international monitor orders asked for (global_GetIntlMonitorOrderList): departure city,
 * arrival code and its location type, one-way (1) or two segments (2), and the two dates.
 */
public class FlightIntlMonitorQuery implements Serializable {

    private String departureCityCode;
    private String arrivalCode;
    private int arrivalType;
    /**
     * Stays 0 until set, which is neither the one-way nor the two-segment value, so a caller must
     * set it.
     */
    private int segmentType;
    private String departureDate;
    /**
     * Kept as text rather than a date type; no format is checked here.
     */
    private String arrivalDate;

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public int getArrivalType() {
        return arrivalType;
    }

    public void setArrivalType(int arrivalType) {
        this.arrivalType = arrivalType;
    }

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
