package com.app.bus.model;

import java.io.Serializable;

/**
 * The privilege tip shown on a ticket, as the service answers it.
 */
public class CouponTipModel implements Serializable {
}
