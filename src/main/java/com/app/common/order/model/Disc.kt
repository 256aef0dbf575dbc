package com.app.common.order.model

import java.io.Serializable

/**
 * A discount offer row of the order list. showCount 1 draws the discount tag with a border.
 */
data class Disc(
    var icon: String? = null,
    var desc: String? = null,
    var shopName: String? = null,
    var buttonText: String? = null,
    var discountInfo: String? = null,
    var showCount: Int? = null,
    var jumpUrl: String? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
