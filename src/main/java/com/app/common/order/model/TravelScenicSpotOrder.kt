package com.app.common.order.model

import java.io.Serializable

/**
 * 行程中的景点门票订单
 */
data class TravelScenicSpotOrder(
    var title: String? = null,
    var content: String? = null
) : Serializable
