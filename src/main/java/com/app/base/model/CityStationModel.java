package com.app.base.model;

import java.io.Serializable;

/**
 * A bus station of a city, with its weight in the list (gd, an integer as text; larger first).
 */
public class CityStationModel implements Serializable {

    private String name;
    private String gd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGd() {
        return gd;
    }

    public void setGd(String gd) {
        this.gd = gd;
    }

}
