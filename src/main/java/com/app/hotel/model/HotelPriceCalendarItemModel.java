/*
 * One day of a price calendar: the check-in date as text, the price, an int marker and whether the
 * day can be booked.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** The price of one day in the price calendar. */
public class HotelPriceCalendarItemModel implements Serializable {
    private String checkInDate;
    /**
     * A boxed Double that stays null until set, unlike the int and boolean fields, which default
     * to 0 and false; unboxing a null into a double throws NullPointerException.
     */
    private Double price;
    private int important;
    private boolean bookableFlag;

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public boolean isBookableFlag() {
        return bookableFlag;
    }

    public void setBookableFlag(boolean bookableFlag) {
        this.bookableFlag = bookableFlag;
    }
}
