package com.zt.base.model.flight;

import com.zt.flight.model.FlightSegmentModel;

import java.io.Serializable;

/** A flight of an order, as the order detail lists it. */
public class FlightOrderSegmentModel implements Serializable {

    private FlightSegmentModel flightSegmentInfo;

    public FlightSegmentModel getFlightSegmentInfo() {
        return flightSegmentInfo;
    }

    public void setFlightSegmentInfo(FlightSegmentModel flightSegmentInfo) {
        this.flightSegmentInfo = flightSegmentInfo;
    }
}
