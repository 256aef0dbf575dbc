package com.app.flight.global.model;

import java.io.Serializable;

/**
 * One point of an international route's price trend, as the trend view hands a tapped point to
 * its listener. No caller reads its fields yet.
 */
public class FlightPriceTrend implements Serializable {
}
