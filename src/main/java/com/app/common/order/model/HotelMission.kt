package com.app.common.order.model

import java.io.Serializable

/**
 * 酒店任务卡片的数据
 */
data class HotelMission(
    var title: String? = null,
    var content: String? = null
) : Serializable
