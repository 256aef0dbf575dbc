/*
 * Keeps one keyword filter item together with the city id and the coordinates it was searched
 * with, as plain fields with getters and setters.
 */
package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.io.Serializable;

/** The last keyword searched, saved with the city (or coordinates) it was searched in. */
public class HotelSearchSaveKeyWordModel implements Serializable {
    private String cityId;
    /**
     * The coordinates are kept as strings exactly as set; nothing here parses or range-checks
     * them.
     */
    private String lat;
    private String lon;
    private HotelCommonFilterItem keyWordModel;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public HotelCommonFilterItem getKeyWordModel() {
        return keyWordModel;
    }

    public void setKeyWordModel(HotelCommonFilterItem keyWordModel) {
        this.keyWordModel = keyWordModel;
    }
}
