package com.app.hotel.model;

import java.io.Serializable;

/** The subsidy activity the home card shows as a gif or an animation, and where a tap leads. */
public class HotelSubsidyConfigModel implements Serializable {
    private String type;
    private String url;
    private String androidGif;
    private String jsonUrl;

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

    public String getAndroidGif() {
        return androidGif;
    }

    public void setAndroidGif(String androidGif) {
        this.androidGif = androidGif;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
