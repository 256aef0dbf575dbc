package com.app.common.order.model

import java.io.Serializable

/**
 * A shop recommended in the order list, with its discounts; only the first discount is shown.
 */
data class Shp(
    var shpName: String? = null,
    var shpImg: String? = null,
    var shpLoc: String? = null,
    var shpUrl: String? = null,
    var buttonText: String? = null,
    var discList: List<Disc>? = null,
    var ubtView: String? = null,
    var ubtClick: String? = null
) : Serializable
