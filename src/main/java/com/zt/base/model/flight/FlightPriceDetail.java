package com.zt.base.model.flight;

import java.io.Serializable;

/** A price line of a flight order; no caller reads its fields. */
public class FlightPriceDetail implements Serializable {
}
