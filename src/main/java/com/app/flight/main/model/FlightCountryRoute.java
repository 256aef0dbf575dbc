package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A route to a whole country, offered for a fuzzy search. No caller reads its fields yet.
 */
public class FlightCountryRoute implements Serializable {
}
