package com.zt.flight.model;

import java.io.Serializable;

/** The seats left on a flight of a booking; 999 means no limit. */
public class VerifyCheckFlight implements Serializable {

    private int seatCount;

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }
}
