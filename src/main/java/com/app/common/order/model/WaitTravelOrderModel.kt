package com.app.common.order.model

import java.io.Serializable

/**
 * Pending trips (B version of the travel orders service), used for sharing them.
 */
data class WaitTravelOrderModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null,
    var data: GetWaitTravelOrdersData? = null
) : Serializable
