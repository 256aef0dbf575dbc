package com.app.base.model.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One city or airport found by the flight fuzzy search.
 */
public class FlightFuzzySearchItem implements Serializable {

    private int type;
    private String name;
    private String cityName;
    private String cityCode;
    private String country;
    private boolean isInternational;
    private String countryCode;
    private String airportName;
    private String airportCode;
    private double distance;
    private boolean nearby;
    private List<FlightFuzzySearchItem> subItems;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    /** Tells picked places apart as the city lists do (code "_" airport code): a country (type 1) by its country code alone. */
    public String getUId() {
        if (type == 1) {
            return countryCode + "_";
        }
        return cityCode + "_" + (airportCode == null ? "" : airportCode);
    }

    /** The distance in km from the searched place; 0 when not given. */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /** An airport near the searched place rather than in it. */
    public boolean isNearby() {
        return nearby;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }

    /** The airports listed under this result (an empty list when none). */
    public List<FlightFuzzySearchItem> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    public void setSubItems(List<FlightFuzzySearchItem> subItems) {
        this.subItems = subItems;
    }
}
