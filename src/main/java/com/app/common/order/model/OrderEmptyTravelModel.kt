package com.app.common.order.model

import java.io.Serializable

/**
 * The vacations recommended on the empty order page.
 */
data class OrderEmptyTravelModel(
    var title: String? = null,
    var jumpUrl: String? = null,
    var data: List<TravelItem>? = null
) : Serializable {

    /**
     * A recommended vacation, with the tag of the user's rights bag.
     */
    data class TravelItem(
        var name: String? = null,
        var price: String? = null,
        var jumpUrl: String? = null,
        var tagStyle: TagStyle? = null
    ) : Serializable
}
