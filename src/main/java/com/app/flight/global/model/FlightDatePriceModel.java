package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The price of one day of an international route, as the nearby-route date list updates a
 * position with it. No caller reads its fields yet.
 */
public class FlightDatePriceModel implements Serializable {
}
