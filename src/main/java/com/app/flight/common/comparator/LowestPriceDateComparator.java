package com.app.flight.common.comparator;

import com.app.base.model.LowestPriceInfo;

import java.util.Comparator;

/**
 * Puts the cheapest day first; days of the same price go by date, the earlier first. A day
 * without a readable price goes after all priced days.
 */
public class LowestPriceDateComparator implements Comparator<LowestPriceInfo> {

    private static double priceOf(LowestPriceInfo info) {
        try {
            return Double.parseDouble(info.getPrice());
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    @Override
    public int compare(LowestPriceInfo a, LowestPriceInfo b) {
        int byPrice = Double.compare(priceOf(a), priceOf(b));
        if (byPrice != 0) {
            return byPrice;
        }
        String dateA = a.getFlightDate() == null ? "" : a.getFlightDate();
        String dateB = b.getFlightDate() == null ? "" : b.getFlightDate();
        return dateA.compareTo(dateB);
    }
}
