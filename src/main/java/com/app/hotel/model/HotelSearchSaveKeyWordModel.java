package com.app.hotel.model;

import java.io.Serializable;

public class HotelSearchSaveKeyWordModel implements Serializable {

    private String cityId;
    private String keyWordModel;
    private String lat;
    private String lon;

    public String getCityId() {
        return cityId;
    }

    public String getKeyWordModel() {
        return keyWordModel;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
    public void setKeyWordModel(String keyWordModel) {
        this.keyWordModel = keyWordModel;
    }
}
