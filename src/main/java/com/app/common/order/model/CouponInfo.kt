package com.app.common.order.model

import java.io.Serializable

/**
 * A coupon shown on a hotel recommendation.
 */
data class CouponInfo(
    var bgImageUrl: String? = null,
    var couponName: String? = null,
    var couponValue: String? = null
) : Serializable
