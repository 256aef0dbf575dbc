package com.zt.base.model.flight;

import java.io.Serializable;

/** The coupon a flight order may share; no caller reads its fields. */
public class FlightOrderDetailShareInfo implements Serializable {
}
