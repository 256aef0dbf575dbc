/*
 * Carries the location service's reply: a numeric code, a message and a list of SearchCityInfo
 * cities, each behind a plain getter and setter.
 */
package com.app.bus.model.city.location;

import java.io.Serializable;
import java.util.List;

/**
 * The departure cities near a position, as the location service answers them.
 */
public class LocationCityListResponse implements Serializable {

    /**
     * Boxed Integer, so a reply without a code reads as null rather than 0, and unboxing it
     * unchecked would throw.
     */
    private Integer code;
    private String message;
    private List<com.app.bus.model.city.SearchCityInfo> cityList;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<com.app.bus.model.city.SearchCityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<com.app.bus.model.city.SearchCityInfo> cityList) {
        this.cityList = cityList;
    }

}
