/*
 * Holds the invoice details that an order form sends and an order's detail carries, as plain text
 * fields with no checks.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * The invoice of an order: its title, where it goes (zone, address) and to whom, and its state.
 */
public class HotelInvoiceModel implements Serializable {

    private String title;
    private String contactName;
    /**
     * Zone and address are separate fields; nothing here joins them.
     */
    private String zone;
    private String address;
    /**
     * The state is free text, not a code; nothing here limits its values.
     */
    private String state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
