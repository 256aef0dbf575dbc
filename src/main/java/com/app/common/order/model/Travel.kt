package com.app.common.order.model

import java.io.Serializable

/**
 * Orders of one trip to a destination city.
 */
data class Travel(
    var departureDateDesc: String? = null,
    var toCityId: String? = null,
    var orders: List<Order> = emptyList()
) : Serializable
