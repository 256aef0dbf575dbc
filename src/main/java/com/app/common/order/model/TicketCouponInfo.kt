package com.app.common.order.model

import java.io.Serializable

/**
 * 券信息
 */
data class TicketCouponInfo(
    var couponDesc: String? = null,
    var couponPrice: Int = 0,
    var iconUrl: String? = null
) : Serializable {
}
