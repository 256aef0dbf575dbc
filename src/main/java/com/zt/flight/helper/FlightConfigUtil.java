package com.zt.flight.helper;

import android.content.Context;

import com.app.base.config.ZTConfig;

/** Switches of the domestic flight pages, read from the app config. */
public class FlightConfigUtil {

    /** Whether the order form offers the flight's other cabins ("more prices"). */
    public static boolean isMoreCabinEnabled(Context context) {
        return ZTConfig.getBoolean("flight_show_more_cabin", false);
    }
}
