package com.zt.base.model.train6;

import com.app.base.model.Passenger;

import java.io.Serializable;
import java.util.List;

/**
 * The order service's answer before an order is filled in: the account's passengers, whether the order
 * needs a captcha and the online seat choice.
 */
public class OrderRequestResult implements Serializable {

    private List<Passenger> passengers;
    private boolean show_captcha;
    private ChooseModel seat_items;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public boolean isShow_captcha() {
        return show_captcha;
    }

    public void setShow_captcha(boolean show_captcha) {
        this.show_captcha = show_captcha;
    }

    public ChooseModel getSeat_items() {
        return seat_items;
    }

    public void setSeat_items(ChooseModel seat_items) {
        this.seat_items = seat_items;
    }
}
