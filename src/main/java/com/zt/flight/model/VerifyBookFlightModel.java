/*
 * Holds one flight of the duplicate-order check: its sequence, the departure and arrival cities
 * each kept in two strings, departCity with departCityName and arrivalCity with arrivalCityName,
 * and the departure and arrival times as strings. All fields are plain values with getters and
 * setters.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** A flight of the duplicate-order check. */
public class VerifyBookFlightModel implements Serializable {

    /**
     * An int that is 0 until set; nothing here keeps sequences unique or ordered within a list.
     */
    private int sequence;
    /**
     * departCity and departCityName are set separately, so nothing keeps the two in step.
     */
    private String departCity;
    private String departCityName;
    /**
     * Times are text with no parsing here, so comparing or sorting them depends on the format the
     * caller uses.
     */
    private String departTime;
    private String arrivalCity;
    private String arrivalCityName;
    private String arrivalTime;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
