package com.app.base.model;

import java.io.Serializable;

/**
 * A passenger of a train query or rob order.
 */
public class Passenger implements Serializable, Cloneable {

    private String passengerName;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /** A copy of this passenger, field by field. */
    public Passenger clone_2() throws CloneNotSupportedException {
        return (Passenger) super.clone();
    }
}
