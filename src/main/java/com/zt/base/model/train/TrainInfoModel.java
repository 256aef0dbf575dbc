/*
 * Holds one train's schedule as separate strings, so the day and time of departure and of arrival
 * are stored apart, and nothing here parses, joins or checks them.
 */
package com.zt.base.model.train;

import java.io.Serializable;

/**
 * The train of a DG order: number, seat, stations and departure and arrival day ("yyyy-MM-dd") and time.
 */
public class TrainInfoModel implements Serializable {

    /**
     * Every field is a String that is read and written unchanged; unset fields read as null.
     */
    private String trainNo;
    private String seatName;
    private String fromStation;
    private String toStation;
    /**
     * Date and time live in separate fields, so a caller that needs one moment must join fromDate
     * and fromTime itself, and likewise toDate and toTime.
     */
    private String fromDate;
    private String fromTime;
    private String toDate;
    private String toTime;
    /**
     * A text field of its own, not computed from fromDate and fromTime, so it stays as set even if
     * the departure fields change.
     */
    private String departureTimeRemind;

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getDepartureTimeRemind() {
        return departureTimeRemind;
    }

    public void setDepartureTimeRemind(String departureTimeRemind) {
        this.departureTimeRemind = departureTimeRemind;
    }
}
