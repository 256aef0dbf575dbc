package com.zt.train6.model;

import java.io.Serializable;

/** The progress of a train order being booked: the title and the web page that shows its steps. */
public class T6OrderProgressModel implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
