package com.app.flight.main.model;

import java.io.Serializable;

/**
 * One row of the monitor list as the monitor view binds, updates and refreshes it.
 */
public class FlightMonitorViewModel implements Serializable {
}
