package com.zt.base.model.flight;

import java.io.Serializable;

/** The delivery of a flight order's invoice; no caller reads its fields. */
public class DeliveryInfo implements Serializable {
}
