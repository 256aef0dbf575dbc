/*
 * A serializable bean of five plain strings with no parsing or checks, so comparing dates and
 * times against now or the chosen stay is left to the code that reads them.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** A remark shown under the stay dates while its time window lasts, for stays in its date range. */
public class HotelCalendarModel implements Serializable {
    /**
     * Check-in and check-out bound the stays the remark covers.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Start and end bound the time window in which the remark is shown.
     */
    private String startTime;
    private String endTime;
    private String remind;

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
