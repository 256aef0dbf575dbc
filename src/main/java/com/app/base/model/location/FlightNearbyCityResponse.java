/*
 * Holds a located city code and a list of nearby cities, both stored and returned exactly as
 * given.
 */
package com.app.base.model.location;

import java.io.Serializable;
import java.util.List;

/**
 * The located city's airport code and the cities with airports near it.
 */
public class FlightNearbyCityResponse implements Serializable {
    private String locationCityCode;
    /**
     * The list is kept by reference as passed in, not copied, and stays null until set. Callers
     * should check it for null before iterating.
     */
    private List<FlightNearbyCity> nearbyCityInfos;

    public String getLocationCityCode() {
        return locationCityCode;
    }

    public void setLocationCityCode(String locationCityCode) {
        this.locationCityCode = locationCityCode;
    }

    public List<FlightNearbyCity> getNearbyCityInfos() {
        return nearbyCityInfos;
    }

    public void setNearbyCityInfos(List<FlightNearbyCity> nearbyCityInfos) {
        this.nearbyCityInfos = nearbyCityInfos;
    }
}
