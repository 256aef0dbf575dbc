package com.app.flight.inland.model;

import java.io.Serializable;

/**
 * One leg of a domestic flight list request: departure date (yyyy-MM-dd), departure and arrival
 * city codes and, when the search is for one flight, its number.
 */
public class FlightRequestSegment implements Serializable {

    private String dptDate;
    private String dptCode;
    private String arrCode;
    private String flightNo;

    public String getDptDate() {
        return dptDate;
    }

    public void setDptDate(String dptDate) {
        this.dptDate = dptDate;
    }

    public String getDptCode() {
        return dptCode;
    }

    public void setDptCode(String dptCode) {
        this.dptCode = dptCode;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }
}
