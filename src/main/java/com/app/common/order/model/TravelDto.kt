package com.app.common.order.model

import java.io.Serializable

/**
 * A low-price flight or bus of the empty order page.
 */
data class TravelDto(
    var icon: String? = null,
    var fromCity: String? = null,
    var arrCity: String? = null,
    var arrowIcon: String? = null,
    var time: String? = null,
    var price: String? = null,
    var discount: String? = null,
    var otaPrices: List<String>? = null,
    var jumpUrl: String? = null,
    var tagStyle: TagStyle? = null
) : Serializable
