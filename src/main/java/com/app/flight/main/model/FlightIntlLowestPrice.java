package com.app.flight.main.model;

import java.io.Serializable;

/**
 * The lowest prices of an international route. No caller reads its fields yet.
 */
public class FlightIntlLowestPrice implements Serializable {
}
