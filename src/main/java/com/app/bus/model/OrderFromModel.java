package com.app.bus.model;

import java.io.Serializable;

/**
 * A line the user ordered before: its cities and stations.
 */
public class OrderFromModel implements Serializable {

    public String fromCity;
    public String fromStation;
    public String toCity;
    public String toStation;
}
