package com.app.flight.main.helper;

import android.content.Context;

import com.app.flight.monitor.FlightMonitorListFragment;

import ctrip.android.bus.BusObject;

/**
 * Bus module registered under the name "flight". Only the names below are answered; any other
 * name, "flight/hybridBusinessJob" included, returns null.
 */
public class FlightBusObject extends BusObject {
    private static final String BIZNAME_GET_MONITOR_LIST_FRAGMENT = "flight/getFlightMonitorListFragment";

    public FlightBusObject() {
        super("flight");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        if (BIZNAME_GET_MONITOR_LIST_FRAGMENT.equalsIgnoreCase(bizName)) {
            // The monitor tab of the home page shows this list as its flight page.
            return new FlightMonitorListFragment();
        }
        return null;
    }
}
