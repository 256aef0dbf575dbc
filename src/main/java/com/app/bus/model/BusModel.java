package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus of a search or an order: its stations, times, price and whether it can be booked.
 */
public class BusModel implements Serializable {

    public String uiDistance;
    private String fullPrice;
    private int bookable;
    private String busNumber;
    private String fromTime;
    private String uiComparefromTime;
    private int use_minutes;

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public int getBookable() {
        return bookable;
    }

    public void setBookable(int bookable) {
        this.bookable = bookable;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getUiComparefromTime() {
        return uiComparefromTime;
    }

    public void setUiComparefromTime(String uiComparefromTime) {
        this.uiComparefromTime = uiComparefromTime;
    }

    public int getUse_minutes() {
        return use_minutes;
    }

    public void setUse_minutes(int use_minutes) {
        this.use_minutes = use_minutes;
    }

}
