package com.app.flight.main.model;

import java.io.Serializable;

/**
 * The price tag of one month of the date picker. No caller reads its fields yet.
 */
public class FlightDateMonthModel implements Serializable {
}
