package com.app.ship.model.apiCoupon;

import java.io.Serializable;

/**
 * A ship coupon of a line, as the service answers it.
 */
public class ShipCouponModel implements Serializable {
}
