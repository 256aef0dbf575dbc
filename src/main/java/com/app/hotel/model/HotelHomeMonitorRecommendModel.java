package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

public class HotelHomeMonitorRecommendModel implements Serializable {

    private List<Object> monitorList;
    private int status;
    private String title;

    public List<Object> getMonitorList() {
        return monitorList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
