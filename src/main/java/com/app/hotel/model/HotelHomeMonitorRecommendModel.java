package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * The price monitor block of the home card: title, status and the monitored hotels.
 */
public class HotelHomeMonitorRecommendModel implements Serializable {

    private List<HotelPriceMonitor> monitorList;
    private int status;
    private String title;

    public List<HotelPriceMonitor> getMonitorList() {
        return monitorList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
