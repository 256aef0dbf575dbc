package com.app.base.model;

import java.io.Serializable;

/**
 * The lowest domestic prices of a round-trip search. No caller reads its fields yet.
 */
public class FlightDomesticLowPrice implements Serializable {
}
