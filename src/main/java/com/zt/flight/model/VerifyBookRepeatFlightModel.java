package com.zt.flight.model;

import java.io.Serializable;

/** An order found by the duplicate-order check. */
public class VerifyBookRepeatFlightModel implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
