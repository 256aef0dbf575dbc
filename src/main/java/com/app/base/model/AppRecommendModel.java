/*
 * Serializable holder with a getter and setter for each of three String fields. Nothing is checked
 * or derived, so each field stays null until a caller sets it.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * An app recommended in the app list: its title, description and icon.
 */
public class AppRecommendModel implements Serializable {

    private String title;
    private String desc;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
