package com.app.common.order.model

import java.io.Serializable

/**
 * One attraction of a scenic spot recommendation.
 */
data class AttractiveSpotX(
    var imageUrl: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var buttonText: String? = null,
    var jumpUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
