package com.app.common.order.model

import java.io.Serializable

/**
 * A service button of a trip card, such as changing or refunding the ticket.
 */
data class TripService(
    var name: String? = null,
    var jumpUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
