/*
 * Serializable holder of a location lookup's result: the located city's name and code, a
 * domestic-or-international flag, and the cities with airports near it. Each nearby entry carries
 * its own international flag and country id. Accessors pass values through unchanged, and
 * nearbyCityInfos stays null until set, so readers check it before iterating.
 */
package com.app.flight.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The located city and the cities with airports near it.
 */
public class FlightNearbyCityResponse implements Serializable {

    private String locationCityName;
    private String locationCityCode;
    private boolean isInternational;
    private List<FlightNearbyCity> nearbyCityInfos;

    public String getLocationCityName() {
        return locationCityName;
    }

    public void setLocationCityName(String locationCityName) {
        this.locationCityName = locationCityName;
    }

    public String getLocationCityCode() {
        return locationCityCode;
    }

    public void setLocationCityCode(String locationCityCode) {
        this.locationCityCode = locationCityCode;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public List<FlightNearbyCity> getNearbyCityInfos() {
        return nearbyCityInfos;
    }

    public void setNearbyCityInfos(List<FlightNearbyCity> nearbyCityInfos) {
        this.nearbyCityInfos = nearbyCityInfos;
    }
}
