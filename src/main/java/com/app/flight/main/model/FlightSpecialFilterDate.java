package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A date range the special-fare filter searches in, both ends as yyyy-MM-dd.
 */
public class FlightSpecialFilterDate implements Serializable {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
