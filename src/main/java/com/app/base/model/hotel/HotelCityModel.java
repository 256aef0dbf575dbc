/*
 * Holds one hotel city's identity, position, time zone, sort letters, country and history time as
 * plain fields whose getters and setters store and return values unchanged. Only deepClone does
 * any work: it copies all thirteen fields by assignment into a new instance, so the copy can be
 * edited without touching this one.
 */
package com.app.base.model.hotel;

import java.io.Serializable;

/**
 * A hotel destination city (type 2 for an overseas one), with its position, time zone
 * and the letters the city list sorts and groups it by.
 */
public class HotelCityModel implements Serializable {
    private String cityId;
    private String cityName;
    private int type;
    /**
     * Latitude and longitude are kept as text, so a caller must parse them before doing any
     * distance maths; nothing here checks their format.
     */
    private String lat;
    private String lon;
    private int timeZone;
    private String cityPinYin;
    private String cityFirstLetter;
    private String cityBreviary;
    private String countryName;
    private int countryId;
    /**
     * A long that is 0 until set; nothing in this class fills it in on its own.
     */
    private long saveHistoryTime;
    private String scenicId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public String getCityPinYin() {
        return cityPinYin;
    }

    public void setCityPinYin(String cityPinYin) {
        this.cityPinYin = cityPinYin;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    public String getCityBreviary() {
        return cityBreviary;
    }

    public void setCityBreviary(String cityBreviary) {
        this.cityBreviary = cityBreviary;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public long getSaveHistoryTime() {
        return saveHistoryTime;
    }

    public void setSaveHistoryTime(long saveHistoryTime) {
        this.saveHistoryTime = saveHistoryTime;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    /** A copy with the same values, which the caller may change freely. */
    public HotelCityModel deepClone() {
        // The copy is built field by field rather than through clone() or serialization. A field
        // added to the class but not listed below is left at its default in the copy.
        HotelCityModel copy = new HotelCityModel();
        // Every field is either a String, which is immutable, or a primitive. Sharing these values
        // therefore still leaves the copy independent of this instance.
        copy.cityId = cityId;
        copy.cityName = cityName;
        copy.type = type;
        copy.lat = lat;
        copy.lon = lon;
        copy.timeZone = timeZone;
        copy.cityPinYin = cityPinYin;
        copy.cityFirstLetter = cityFirstLetter;
        copy.cityBreviary = cityBreviary;
        copy.countryName = countryName;
        copy.countryId = countryId;
        copy.saveHistoryTime = saveHistoryTime;
        copy.scenicId = scenicId;
        return copy;
    }
}
