/*
 * Carries one priced night, used both in a booking check's rate list and in an order's room price
 * list.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * The price of one night of one room (after tax) and what it includes.
 */
public class HotelBookCheckRoomRateItem implements Serializable {

    /**
     * The night's date kept as the text received; nothing here parses or validates it.
     */
    private String date;
    private double amountAfterTax;
    private String breakfast;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getAmountAfterTax() {
        return amountAfterTax;
    }

    public void setAmountAfterTax(double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }
}
