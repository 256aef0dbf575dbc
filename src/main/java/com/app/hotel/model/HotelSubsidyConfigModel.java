package com.app.hotel.model;

import java.io.Serializable;

public class HotelSubsidyConfigModel implements Serializable {
    private String androidGif;
    private String jsonUrl;
    private String type;
    private String url;

    public String getAndroidGif() {
        return androidGif;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
