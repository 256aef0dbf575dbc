package com.zt.base.model.train6;

import java.io.Serializable;

/**
 * What an order's trip is, for the services recommended with it: stations and departure and arrival
 * ("yyyy-MM-dd HH:mm:ss"), and the kind of recommendation asked ("" for all).
 */
public class OrderDetailRecommendRequest implements Serializable {

    private String departName;
    private String arriveName;
    private String departDateTime;
    private String arriveDateTime;
    private String requestType;

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getArriveDateTime() {
        return arriveDateTime;
    }

    public void setArriveDateTime(String arriveDateTime) {
        this.arriveDateTime = arriveDateTime;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
