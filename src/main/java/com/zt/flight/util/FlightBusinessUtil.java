package com.zt.flight.util;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;

/** Rules of the domestic flight list. */
public class FlightBusinessUtil {

    /** A flight made of two legs with a change of plane (stopType 2); false for null. */
    public static boolean isTransferFlight(FlightModel flight) {
        return flight != null && flight.getStopType() == 2;
    }

    /** Whether tapping a one-way flight unfolds other vendors' prices instead of opening its cabins. */
    public static boolean canExpandVendors(FlightQueryModel query, FlightModel flight, boolean isRebook, boolean isSummaryPage) {
        return query != null && !query.getIsRoundTrip() && !isRebook && !isSummaryPage && !isTransferFlight(flight);
    }
}
