package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A domestic monitor order to create, and the monitor the international recommendation offers.
 * No caller reads its fields yet.
 */
public class FlightMonitor implements Serializable {
}
