package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * Answer of the cross-package gift entry request; the trip gift entry shows when it has an icon.
 */
public class TripServiceModel implements Serializable {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
