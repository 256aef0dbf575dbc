/*
 * Holds what the booking check dialog shows as three plain fields with getters and setters.
 * Nothing here checks or derives a value, so a caller fills the trip type, the segment list and
 * the passenger list itself.
 */
package com.zt.flight.model;

import com.app.base.model.PassengerModel;

import java.io.Serializable;
import java.util.List;

/** What the booking check dialog shows: the flights and the passengers; tripType 1 is a round trip. */
public class FlightValidationModel implements Serializable {

    /**
     * Defaults to 0 when never set, which is not the round-trip value 1.
     */
    private int tripType;
    /**
     * Both lists are stored and returned by reference, so changes made through a getter reach this
     * model; each is null until set.
     */
    private List<FlightValidationSegment> segmentList;
    private List<PassengerModel> passengerList;

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public List<FlightValidationSegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<FlightValidationSegment> segmentList) {
        this.segmentList = segmentList;
    }

    public List<PassengerModel> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassengerModel> passengerList) {
        this.passengerList = passengerList;
    }
}
