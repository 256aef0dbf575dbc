package com.app.common.order.model

import java.io.Serializable

/**
 * The low-price hotels block of the empty order page.
 */
data class OrderEmptyHotelModel(
    var title: String? = null,
    var topIcon: String? = null,
    var topRightImg: String? = null,
    var jumpUrl: String? = null,
    var hotelDtoList: List<HotelDto>? = null
) : Serializable
