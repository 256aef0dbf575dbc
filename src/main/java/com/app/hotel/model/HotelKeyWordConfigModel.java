package com.app.hotel.model;

import java.io.Serializable;

public class HotelKeyWordConfigModel implements Serializable {
    private String cityIds;
    private String endDate;
    private String excludedCityIds;
    private String fromDate;
    private String imgKeyWord;
    private String imgKeyWordJson;
    private String type;
    private String url;

    public String getCityIds() {
        return cityIds;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExcludedCityIds() {
        return excludedCityIds;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getImgKeyWord() {
        return imgKeyWord;
    }

    public String getImgKeyWordJson() {
        return imgKeyWordJson;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
