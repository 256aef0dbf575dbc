/*
 * Holds six string fields for an order's state, its display text, its departure date and time, and
 * both stations, each with a plain getter and setter. All of them are text, including the state
 * and the date, so callers compare or parse these strings themselves.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * The trip state of a bus order, as the service answers it.
 */
public class BusOrderStatusModel implements Serializable {

    /**
     * orderState is kept as a string code and orderStatusStr as its display text; nothing here
     * checks that the two match.
     */
    private String orderState;
    private String orderStatusStr;
    /**
     * Date and time arrive as separate strings, and joining or parsing them is left to callers.
     */
    private String fromDate;
    private String fromTime;
    private String fromStationName;
    private String toStationName;

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }
}
