package com.app.common.order.model

import java.io.Serializable

/**
 * 出行套餐卡片的数据
 */
data class TravelPackage(
    var title: String? = null,
    var content: String? = null
) : Serializable
