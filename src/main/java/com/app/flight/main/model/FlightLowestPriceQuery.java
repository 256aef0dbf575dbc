package com.app.flight.main.model;

import java.io.Serializable;

/**
 * What the lowest-price calendar asks prices for: the route by city codes, whether it is domestic
 * (0, as the callers send it) or international (1), the leg (segmentNo), the chosen dates and the trip type.
 */
public class FlightLowestPriceQuery implements Serializable {

    private String departCityCode;
    private String arriveCityCode;
    private int isDomestic;
    private int segmentNo;
    private String departDate;
    private String arrivalDate;
    private int tripType;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public int getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(int isDomestic) {
        this.isDomestic = isDomestic;
    }

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }
}
