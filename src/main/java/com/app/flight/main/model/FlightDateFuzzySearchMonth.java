package com.app.flight.main.model;

import org.threeten.bp.LocalDate;

import java.io.Serializable;

/**
 * One choice of the month row of the fuzzy date picker: a month (any day of it), or the leading
 * "half a year" entry that stands for no particular month.
 */
public class FlightDateFuzzySearchMonth implements Serializable {

    private LocalDate month;
    private boolean containHalfYear;
    private boolean selected;

    public FlightDateFuzzySearchMonth(boolean containHalfYear) {
        this.containHalfYear = containHalfYear;
    }

    public FlightDateFuzzySearchMonth(LocalDate month) {
        this.month = month;
    }

    public LocalDate getMonth() {
        return month;
    }

    public boolean isContainHalfYear() {
        return containHalfYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
