package com.app.common.order.model

import java.io.Serializable

/**
 * A low-price hotel of the empty order page.
 */
data class HotelDto(
    var icon: String? = null,
    var name: String? = null,
    var score: String? = null,
    var shortComment: String? = null,
    var price: String? = null,
    var discount: String? = null,
    var otaPrices: List<String>? = null,
    var jumpUrl: String? = null,
    var tagStyle: TagStyle? = null
) : Serializable
