package com.app.flight.main.model;

import java.io.Serializable;

/**
 * The large-screen view of the user's monitors, as the service sends it. No caller reads its
 * fields yet.
 */
public class FlightMonitorLargeScreenResponse implements Serializable {
}
