package com.app.base.model;

import java.io.Serializable;

/**
 * A row of the bus city lists: a city with its pinyin and province. The index key marks the
 * special rows: "_常用" and "_热门" hold several names in nm, joined by "|"; "_定位" is a station
 * near the user, in the city named by city. A name starting with "-" is a section header ("-A").
 */
public class CityModel implements Serializable {

    private String nm;
    private String py;
    private String pv;
    private String indexKey;
    private String city;
    private boolean locationHasMoreStation;

    public CityModel() {
    }

    public CityModel(String nm, String py, String pv, String indexKey) {
        this.nm = nm;
        this.py = py;
        this.pv = pv;
        this.indexKey = indexKey;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLocationHasMoreStation() {
        return locationHasMoreStation;
    }

    public void setLocationHasMoreStation(boolean locationHasMoreStation) {
        this.locationHasMoreStation = locationHasMoreStation;
    }
}
