package com.app.base.model.train6;

import java.io.Serializable;

/**
 * A train of a train query result: departure and arrival times (HH:mm) and the run time in minutes (lishi).
 */
public class Train implements Serializable {

    private String departure_time;
    private String arrival_time;
    private int lishi_value;

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getLishi_value() {
        return lishi_value;
    }

    public void setLishi_value(int lishi_value) {
        this.lishi_value = lishi_value;
    }

}
