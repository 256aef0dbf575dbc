package com.app.train.main.model

import java.io.Serializable

/**
 * The flight coupons offered in the home pop-up, under one title.
 */
class FlightCouponInfo : Serializable {
    var couponTitle: String? = null
    var coupons: List<Coupon>? = null
}
