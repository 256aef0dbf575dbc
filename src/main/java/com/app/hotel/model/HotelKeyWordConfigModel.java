/*
 * Carries one keyword setting with a getter and setter per field and no logic of its own. The time
 * window is held as two Strings, fromDate and endDate, and the city rule as two lists, cityIds and
 * excludedCityIds. The class neither parses the dates nor checks the lists, so any date comparison
 * or city membership test happens in the code that reads it. Every field starts null.
 */
package com.app.hotel.model;

import java.io.Serializable;
import java.util.List;

/** A keyword (text or picture) the home card offers in its time window and cities, and where it leads. */
public class HotelKeyWordConfigModel implements Serializable {
    private String type;
    private String url;
    /**
     * Kept as text; its format is whatever the setter was given.
     */
    private String fromDate;
    private String endDate;
    private List<String> cityIds;
    private List<String> excludedCityIds;
    private String imgKeyWord;
    /**
     * A raw string; the class does not parse or check it.
     */
    private String imgKeyWordJson;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<String> getCityIds() {
        return cityIds;
    }

    public void setCityIds(List<String> cityIds) {
        this.cityIds = cityIds;
    }

    public List<String> getExcludedCityIds() {
        return excludedCityIds;
    }

    public void setExcludedCityIds(List<String> excludedCityIds) {
        this.excludedCityIds = excludedCityIds;
    }

    public String getImgKeyWord() {
        return imgKeyWord;
    }

    public void setImgKeyWord(String imgKeyWord) {
        this.imgKeyWord = imgKeyWord;
    }

    public String getImgKeyWordJson() {
        return imgKeyWordJson;
    }

    public void setImgKeyWordJson(String imgKeyWordJson) {
        this.imgKeyWordJson = imgKeyWordJson;
    }
}
