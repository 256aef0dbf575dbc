package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The query of an international lowest-price calendar. No caller reads its fields yet.
 */
public class FlightIntlLowestPriceQuery implements Serializable {
}
