package com.app.hotel.model;

import java.io.Serializable;

/** A metro line near a keyword match. */
public class MetroLineModel implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
