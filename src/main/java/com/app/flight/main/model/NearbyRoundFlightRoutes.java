package com.app.flight.main.model;

import java.io.Serializable;

/**
 * Round trips over airports near the searched ones, offered beside the flight list.
 */
public class NearbyRoundFlightRoutes implements Serializable {
}
