package com.app.base.model;

/**
 * A flight city with one of its airports; countryID 1 is a domestic city, any other a global one.
 * As a place of the city lists it also has its country, list letter, station and location types
 * and a tag.
 */
public class FlightAirportModel extends StationModel {
    private String cityName;
    private String cityCode;
    private String airportName;
    private String airportCode;
    private int countryID = 1;
    private String countryName;
    private String firstLetter;
    private int stationType;
    private int locationType;
    private String tag;
    private String cityNamePY;
    private String cityNameJP;

    public FlightAirportModel() {
    }

    public FlightAirportModel(String cityName, String cityCode, String airportName, String airportCode, int countryID,
                              int stationType, int locationType, String tag) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.airportName = airportName;
        this.airportCode = airportCode;
        this.countryID = countryID;
        this.stationType = stationType;
        this.locationType = locationType;
        this.tag = tag;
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

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public boolean isGlobalCity() {
        return countryID != 1;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    @Override
    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The city name in pinyin, lower case ("" when unknown); the city pickers match typed text against it. */
    public String getCityNamePY() {
        return cityNamePY == null ? "" : cityNamePY;
    }

    public void setCityNamePY(String cityNamePY) {
        this.cityNamePY = cityNamePY;
    }

    /** The initials of the city name's pinyin ("" when unknown). */
    public String getCityNameJP() {
        return cityNameJP == null ? "" : cityNameJP;
    }

    public void setCityNameJP(String cityNameJP) {
        this.cityNameJP = cityNameJP;
    }

    /** The name the search card shows: the city's. */
    public String getShowName() {
        return cityName;
    }

    /** The letter the city lists group it under. */
    @Override
    public String getLetter() {
        return firstLetter == null ? "" : firstLetter;
    }

    /** Tells picked places apart: the city code with the airport code, if any. */
    @Override
    public String getUId() {
        return cityCode + "_" + (airportCode == null ? "" : airportCode);
    }

    /** The title of a picked place: the airport's name, or the city's when no airport is set. */
    @Override
    public String getUTitle() {
        String title = airportName == null || airportName.isEmpty() ? cityName : airportName;
        return title == null ? "" : title;
    }

    /** A copy of this city, for a query handed on while the card's own city may still change. */
    @Override
    public FlightAirportModel clone() {
        FlightAirportModel copy = new FlightAirportModel(cityName, cityCode, airportName, airportCode, countryID,
                stationType, locationType, tag);
        copy.countryName = countryName;
        copy.firstLetter = firstLetter;
        copy.cityNamePY = cityNamePY;
        copy.cityNameJP = cityNameJP;
        return copy;
    }
}
