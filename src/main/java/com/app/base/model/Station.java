package com.app.base.model;

import java.io.Serializable;

/**
 * A train station as the station lists and queries use it: its name and code, the name shown, its city, and the pinyin and index key of the lists.
 */
public class Station implements Serializable, Cloneable {

    private String name;
    private String code;
    private String showName;
    private String cityName;
    private String pinYin;
    private String pinYinHead;
    private String indexKey;
    private boolean canPreciseSearch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYinHead() {
        return pinYinHead;
    }

    public void setPinYinHead(String pinYinHead) {
        this.pinYinHead = pinYinHead;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public boolean isCanPreciseSearch() {
        return canPreciseSearch;
    }

    public void setCanPreciseSearch(boolean canPreciseSearch) {
        this.canPreciseSearch = canPreciseSearch;
    }

    /** A copy of this station, field by field. */
    @Override
    public Station clone() throws CloneNotSupportedException {
        return (Station) super.clone();
    }
}
