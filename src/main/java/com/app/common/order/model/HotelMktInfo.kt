package com.app.common.order.model

import java.io.Serializable

/**
 * 酒店场景化营销卡片的数据; parentSize is the number of cards shown in the same row.
 */
data class HotelMktInfo(
    var title: String? = null,
    var content: String? = null,
    private var parentSize: Int = 1
) : Serializable {
    fun getParentSize(): Int = parentSize
}
