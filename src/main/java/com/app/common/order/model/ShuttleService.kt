package com.app.common.order.model

import java.io.Serializable

/**
 * A pick-up or drop-off service offered for a pending trip.
 */
data class ShuttleService(
    var icon: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var buttonText: String? = null,
    var targetUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
