/*
 * Serializable holder of three String values, each with a getter and setter; all are null until
 * set.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * Grab-ticket figures shown in the daily tip over the home tab.
 */
public class HomePageShow implements Serializable {

    /**
     * Held as a String rather than a number, so a caller that needs the count as a number must
     * parse it and handle null or non-digit text.
     */
    private String grabCount;

    private String titleLeft;

    private String titleRight;

    public String getGrabCount() {
        return grabCount;
    }

    public void setGrabCount(String grabCount) {
        this.grabCount = grabCount;
    }

    public String getTitleLeft() {
        return titleLeft;
    }

    public void setTitleLeft(String titleLeft) {
        this.titleLeft = titleLeft;
    }

    public String getTitleRight() {
        return titleRight;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }
}
