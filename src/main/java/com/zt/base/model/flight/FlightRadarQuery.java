/*
 * Bundles one price radar request: a version number, the trip type and one query object for each
 * kind of trip, all set and read without checks.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** A price radar request: tripType 0 one-way (singleFlightData), 1 round trip (roundFlightData). */
public class FlightRadarQuery implements Serializable {

    private int version;
    /**
     * Nothing here ties this value to which data field is filled. A new instance reads 0, the
     * one-way case, so setting only roundFlightData leaves the two in conflict.
     */
    private int tripType;
    private FlightRadarSingleQuery singleFlightData;
    private FlightRadarRoundQuery roundFlightData;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public FlightRadarSingleQuery getSingleFlightData() {
        return singleFlightData;
    }

    public void setSingleFlightData(FlightRadarSingleQuery singleFlightData) {
        this.singleFlightData = singleFlightData;
    }

    public FlightRadarRoundQuery getRoundFlightData() {
        return roundFlightData;
    }

    public void setRoundFlightData(FlightRadarRoundQuery roundFlightData) {
        this.roundFlightData = roundFlightData;
    }
}
