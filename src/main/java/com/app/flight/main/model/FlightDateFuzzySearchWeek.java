package com.app.flight.main.model;

import java.io.Serializable;

/**
 * One choice of the week-day row of the fuzzy date picker: its label ("一" to "日") and its day
 * number as the search sends it (1 to 6 for Monday to Saturday, 0 for Sunday).
 */
public class FlightDateFuzzySearchWeek implements Serializable {

    private final String name;
    private final int week;
    private boolean selected;

    public FlightDateFuzzySearchWeek(String name, int week) {
        this.name = name;
        this.week = week;
    }

    public String getName() {
        return name;
    }

    public int getWeek() {
        return week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
