package com.app.base.model;

import java.io.Serializable;

/**
 * A passenger of a train query or rob order.
 */
public class Passenger implements Serializable, Cloneable {

    private String passengerName;
    private String mobile;
    private String email;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** This passenger as the common passenger model (name; checked as given). */
    public PassengerModel convert2TyPassenger(boolean checked) {
        PassengerModel model = new PassengerModel();
        model.setPassengerName(getPassengerName());
        model.setChecked(checked);
        return model;
    }

    /** A copy of this passenger, field by field (of the same class). */
    @Override
    public Passenger clone() {
        try {
            return clone_2();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy of this passenger, field by field. */
    public Passenger clone_2() throws CloneNotSupportedException {
        return (Passenger) super.clone();
    }
}
