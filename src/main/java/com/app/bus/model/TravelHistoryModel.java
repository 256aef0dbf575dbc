/*
 * Holds a past trip's two endpoints as strings with plain accessors; either reads null until set,
 * and setters store any value.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * A trip searched before: from where to where.
 */
public class TravelHistoryModel implements Serializable {

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
