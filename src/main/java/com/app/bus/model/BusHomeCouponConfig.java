package com.app.bus.model;

import java.io.Serializable;

/**
 * The config of the home page's coupon block, as the service answers it.
 */
public class BusHomeCouponConfig implements Serializable {
}
