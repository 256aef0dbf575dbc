package com.app.common.order.model

import java.io.Serializable

/**
 * Orders of one trip to a destination city (a plain class, as [Order], so a missing list stays empty).
 */
class Travel : Serializable {
    var departureDateDesc: String? = null
    var toCityId: String? = null
    var orders: List<Order> = emptyList()
}
