package com.app.base.model.flight;

import com.app.base.model.FlightAirportModel;

import java.io.Serializable;

/**
 * One leg of an international flight search: its cities, its departure date (yyyy-MM-dd) and its
 * number in the trip, counted from 1.
 */
public class GlobalQuerySegment implements Serializable {

    private FlightAirportModel departCity;
    private FlightAirportModel arriveCity;
    private String departDate;
    private int segmentNo;

    public FlightAirportModel getDepartCity() {
        return departCity;
    }

    public void setDepartCity(FlightAirportModel departCity) {
        this.departCity = departCity;
    }

    public FlightAirportModel getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(FlightAirportModel arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }
}
