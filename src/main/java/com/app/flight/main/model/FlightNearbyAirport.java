package com.app.flight.main.model;

import java.io.Serializable;

/**
 * An airport near the searched station, as the station search shows it beside the nearby cities.
 */
public class FlightNearbyAirport implements Serializable {
}
