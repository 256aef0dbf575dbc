/*
 * Holds one activity entry as four plain string fields, each with its own getter and setter, so
 * any field the answer leaves out stays null.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * An activity the bus home page shows: its name, title, picture and link.
 */
public class BusActivitiesModel implements Serializable {

    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * These two are declared after the name and title accessors. Their getters and setters keep
     * the lowercase i right after get or set, as in getiGoUrl and setiUrl.
     */
    private String iGoUrl;
    private String iUrl;

    public String getiGoUrl() {
        return iGoUrl;
    }

    public void setiGoUrl(String iGoUrl) {
        this.iGoUrl = iGoUrl;
    }

    public String getiUrl() {
        return iUrl;
    }

    public void setiUrl(String iUrl) {
        this.iUrl = iUrl;
    }
}
