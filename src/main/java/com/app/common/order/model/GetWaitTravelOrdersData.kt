package com.app.common.order.model

import java.io.Serializable

/**
 * The user's pending trips (a plain class, as [Order], so a missing list stays empty).
 */
class GetWaitTravelOrdersData : Serializable {
    var travels: List<Travel> = emptyList()
}
