package com.app.flight.main.model;

import java.io.Serializable;

/**
 * Creates an international monitor order; it goes to the service as it is. No caller sets its
 * fields yet.
 */
public class FlightIntlMonitorCreateQuery implements Serializable {
}
