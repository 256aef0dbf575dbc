package com.app.flight.global.model;

import java.io.Serializable;

/**
 * Lowest prices of a calendar, built from the days' lowest-price entries. No caller reads its fields yet.
 */
public class FlightLowestPriceModel implements Serializable {
}
