package com.app.common.order.model

import java.io.Serializable

/**
 * The scenic spots recommended on the empty order page.
 */
data class OrderEmptyTicketV2Model(
    var recommendData: RecommendData? = null
) : Serializable {

    data class RecommendData(
        var scenicSpotList: List<ScenicSpot>? = null
    ) : Serializable

    /**
     * A recommended spot, with the tag of the user's rights bag.
     */
    data class ScenicSpot(
        var tagStyle: TagStyle? = null
    ) : Serializable
}
