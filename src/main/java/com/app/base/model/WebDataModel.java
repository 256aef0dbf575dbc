package com.app.base.model;

import java.io.Serializable;

/**
 * A web page to open: its title and address.
 */
public class WebDataModel implements Serializable {

    private String title;
    private String url;

    public WebDataModel() {
    }

    public WebDataModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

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
