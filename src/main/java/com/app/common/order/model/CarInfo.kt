package com.app.common.order.model

import java.io.Serializable

/**
 * One car offer of a rent-car recommendation.
 */
data class CarInfo(
    var imageUrl: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var price: String? = null,
    var buttonText: String? = null,
    var targetUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
