package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A route between airports near the searched ones, offered beside the flight list.
 */
public class FlightNearbyRoute implements Serializable {
}
