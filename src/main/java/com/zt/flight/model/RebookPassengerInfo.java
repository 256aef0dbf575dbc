/*
 * Holds a passenger's name and ticket number for a rebooking as two plain string fields with
 * getters and setters.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** A passenger of an order being rebooked. */
public class RebookPassengerInfo implements Serializable {

    private String passengerName;
    /**
     * Kept as text, so any leading zeros in a ticket number are preserved.
     */
    private String ticketNo;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
