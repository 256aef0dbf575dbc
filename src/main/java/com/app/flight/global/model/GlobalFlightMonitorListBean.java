package com.app.flight.global.model;

import com.app.flight.common.model.FlightMonitorListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's international monitor orders. An order has the fields of a domestic one, so both
 * kinds sort and open together.
 */
public class GlobalFlightMonitorListBean implements Serializable {
    public List<Order> orders;

    public static class Order extends FlightMonitorListBean.Order {
    }
}
