package com.app.common.order.model

import java.io.Serializable

/**
 * The low-price flights block of the empty order page.
 */
data class OrderEmptyFlightModel(
    var title: String? = null,
    var topIcon: String? = null,
    var topRightImg: String? = null,
    var jumpUrl: String? = null,
    var travelDtoList: List<TravelDto>? = null
) : Serializable
