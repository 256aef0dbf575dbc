/*
 * Holds optional coupon and scenic spot lists plus tag, title and url strings; every field
 * defaults to null.
 */
package com.app.common.order.model

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each non-null list and its elements are also
 * serializable.
 */
data class TicketRecommendData(
    var couponInfoList: List<TicketCouponInfo>? = null,
    var couponTag: String? = null,
    var scenicSpotList: List<TicketScenicSpot>? = null,
    var title: String? = null,
    var url: String? = null
):Serializable
