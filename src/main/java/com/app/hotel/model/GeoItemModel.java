package com.app.hotel.model;

import java.io.Serializable;

public class GeoItemModel implements Serializable {
    private String lat;
    private String lon;
    private int type;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getType() {
        return type;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setType(int type) {
        this.type = type;
    }
}
