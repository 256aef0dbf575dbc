package com.zt.flight.comparator;

import com.zt.base.model.flight.FlightModel;

import java.util.Comparator;

/** Orders flights by adult price, low to high or (not ascending) high to low. */
public class PriceComparator implements Comparator<FlightModel> {

    private boolean ascending = true;

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(FlightModel a, FlightModel b) {
        int result = Double.compare(a.getAdultPrice(), b.getAdultPrice());
        return ascending ? result : -result;
    }
}
