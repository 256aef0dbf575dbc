package com.zt.base.model.flight;

import java.io.Serializable;

/** The refund and change notice of a flight order; no caller reads its fields. */
public class FlightOrderDetailMessage implements Serializable {
}
