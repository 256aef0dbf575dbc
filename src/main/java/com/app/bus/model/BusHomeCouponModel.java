package com.app.bus.model;

import java.io.Serializable;

/**
 * The home page's coupon offer, as the service answers it.
 */
public class BusHomeCouponModel implements Serializable {
}
