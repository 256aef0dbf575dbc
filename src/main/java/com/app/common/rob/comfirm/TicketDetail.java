/*
 * Holds the trip of a ticket a grab found as plain text fields, each with a getter and a setter.
 * No value is parsed, checked or derived here: dates, times and duration come back exactly as they
 * were set, and any unset field reads as null. Because the class is Serializable, a NonSmartTicket
 * that holds it can be passed as a whole.
 */
package com.app.common.rob.comfirm;

import java.io.Serializable;

/**
 * The ticket that a grab found: dates, times and stations of the trip, its duration, train,
 * passenger and seat.
 */
public class TicketDetail implements Serializable {

    /**
     * Departure and arrival each keep their own date and time. A trip that arrives on a later day
     * therefore carries both days.
     */
    private String departureDate;
    private String departureTime;
    private String arrivalDate;
    private String arrivalTime;
    private String departureStation;
    private String arrivalStation;
    /**
     * The duration is stored as given. It is not computed from the departure and arrival times
     * here.
     */
    private String duration;
    private String trainNo;
    /**
     * One passenger and one seat name per detail. This class holds no list of passengers.
     */
    private String passenger;
    private String seatName;

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }
}
