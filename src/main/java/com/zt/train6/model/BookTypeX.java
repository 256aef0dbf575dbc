package com.zt.train6.model;

import java.io.Serializable;

/**
 * How a seat is to be booked, as the order service decides: 1 at once, 2 by a rob (or delivered tickets),
 * 3 and 4 on the booking-type page (12306 account or agency).
 */
public class BookTypeX implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
