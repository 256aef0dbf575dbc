package com.zt.flight.comparator;

import com.zt.base.model.flight.FlightModel;

import java.util.Comparator;

/** Orders flights by departure time ("yyyy-MM-dd HH:mm:ss" sorts as text), early to late or late to early. */
public class TimeComparator implements Comparator<FlightModel> {

    private boolean ascending = true;

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(FlightModel a, FlightModel b) {
        String timeA = a.getDepartTime() == null ? "" : a.getDepartTime();
        String timeB = b.getDepartTime() == null ? "" : b.getDepartTime();
        int result = timeA.compareTo(timeB);
        return ascending ? result : -result;
    }
}
