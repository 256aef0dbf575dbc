package com.app.flight.main.model;

import java.io.Serializable;

/**
 * Where and how a recommendation block shows on the flight list. No caller reads its fields yet.
 */
public class FlightRecommendInfo implements Serializable {
}
