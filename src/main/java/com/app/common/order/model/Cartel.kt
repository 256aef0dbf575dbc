package com.app.common.order.model

import java.io.Serializable

/**
 * A group tour order card of the order list: its type and tag, departure, scenery image and
 * route, and the order detail link.
 */
data class Cartel(
    var icon: String? = null,
    var type: String? = null,
    var targetText: String? = null,
    var departureTime: String? = null,
    var departureText: String? = null,
    var image: String? = null,
    var locationIcon: String? = null,
    var travel: String? = null,
    var orderDetlUrl: String? = null
) : Serializable
