package com.app.common.order.model

import java.io.Serializable

/**
 * The user's pending trips.
 */
data class GetWaitTravelOrdersData(
    var travels: List<Travel> = emptyList()
) : Serializable
