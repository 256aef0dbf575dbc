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
    /** 1 for a round trip's leg, else 0. */
    private int version;

    public FlightLowestPriceQuery() {
    }

    public FlightLowestPriceQuery(String departCityCode, String arriveCityCode, String departDate) {
        this.departCityCode = departCityCode;
        this.arriveCityCode = arriveCityCode;
        this.departDate = departDate;
    }

    /**
     * The key the fetched prices of this route are cached under: the two codes and the date
     * joined by "_", a missing date left out ("SHA_BJS" or "SHA_BJS_2026-12-20").
     */
    public String genPostKey() {
        StringBuilder key = new StringBuilder();
        key.append(departCityCode).append('_').append(arriveCityCode);
        if (departDate != null && !departDate.isEmpty()) {
            key.append('_').append(departDate);
        }
        return key.toString();
    }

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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
