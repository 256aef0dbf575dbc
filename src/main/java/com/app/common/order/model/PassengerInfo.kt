package com.app.common.order.model

import java.io.Serializable

/**
 * A passenger of a train or flight order and the seat they hold.
 */
data class PassengerInfo(
    var name: String? = null,
    var passengerType: String? = null,
    var seatCategory: String? = null,
    var carriageNo: String? = null,
    var seatNo: String? = null,
    var location: String? = null
) : Serializable
