package com.zt.flight.helper;

import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.utils.JsonTools;
import com.zt.base.model.flight.FlightModel;

/** Flight list helpers. */
public class FlightHelper {

    /** Keeps the flight last chosen from a list. */
    public static void recordSelectedFlight(FlightModel flight) {
        SharedPreferencesHelper.setString("flightLastSelected", JsonTools.getJsonString(flight));
    }
}
