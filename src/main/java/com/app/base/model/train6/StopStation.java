/*
 * Holds one stop of a train's run as plain mutable strings behind getters and setters, with no
 * parsing or checks, so any field stays null until set. Being Serializable, it is written out
 * whole with all six fields.
 */
package com.app.base.model.train6;

import java.io.Serializable;

/**
 * A station a train stops at: its number in the run, name, arrival, departure and stop time.
 */
public class StopStation implements Serializable {

    /**
     * Kept as text, so comparing two stop numbers as strings orders "10" before "9".
     */
    private String stationNo;
    private String name;
    private String arriveTime;
    private String startTime;
    /**
     * Stored as text like the times, so any arithmetic on the stop length needs parsing by the
     * caller.
     */
    private String stopoverTime;
    private String code;

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopoverTime() {
        return stopoverTime;
    }

    public void setStopoverTime(String stopoverTime) {
        this.stopoverTime = stopoverTime;
    }

    /** The station's telegraph code. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
