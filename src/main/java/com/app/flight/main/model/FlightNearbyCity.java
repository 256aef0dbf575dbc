package com.app.flight.main.model;

import com.app.base.model.StationModel;

/**
 * A city with an airport near the user's location.
 */
public class FlightNearbyCity extends StationModel {

    private String cityName;
    private String cityCode;
    private boolean isInternational;
    private int countryID;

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

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    @Override
    public int getLocationType() {
        return 0;
    }

    /** The city's name, as the picker shows it. */
    @Override
    public String getUTitle() {
        return cityName == null ? "" : cityName;
    }

    @Override
    public String getLetter() {
        return "";
    }

    /** The same identity a city without an airport has in the city lists. */
    @Override
    public String getUId() {
        return cityCode + "_";
    }
}
