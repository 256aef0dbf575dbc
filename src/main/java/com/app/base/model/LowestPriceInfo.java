/*
 * Serializable holder of one day's date, price text and two flags. Its only derived value is
 * getDateStr, which passes the stored date and a caller's pattern to DateUtil.formatDate.
 */
package com.app.base.model;

import com.app.base.utils.DateUtil;

import java.io.Serializable;

/**
 * Lowest flight price of one day, as the price calendar shows it.
 */
public class LowestPriceInfo implements Serializable {

    private String flightDate;
    private String price;
    /**
     * The two flags are separate fields; nothing here ties them to each other or to the price.
     */
    private boolean lowest;
    private boolean muchLowest;

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isLowest() {
        return lowest;
    }

    public void setLowest(boolean lowest) {
        this.lowest = lowest;
    }

    public boolean isMuchLowest() {
        return muchLowest;
    }

    public void setMuchLowest(boolean muchLowest) {
        this.muchLowest = muchLowest;
    }

    /** The flight date rewritten to the pattern. */
    public String getDateStr(String pattern) {
        // The result, including what happens for a null or unreadable date, is whatever
        // DateUtil.formatDate returns. The stored flightDate is not changed.
        return DateUtil.formatDate(flightDate, pattern);
    }
}
