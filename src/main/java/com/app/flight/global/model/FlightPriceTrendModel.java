package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The dates a price-trend chart spans. No caller reads its fields yet.
 */
public class FlightPriceTrendModel implements Serializable {
}
