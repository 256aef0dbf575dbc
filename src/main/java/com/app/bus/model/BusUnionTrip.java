package com.app.bus.model;

import java.io.Serializable;

/**
 * A combined trip (bus and another leg) through a connecting city, with its whole price.
 */
public class BusUnionTrip implements Serializable {

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
