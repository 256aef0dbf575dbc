package com.app.common.order.model

import java.io.Serializable

/**
 * 景点场景化营销卡片的数据; parentSize is the number of cards shown in the same row.
 */
data class ScenicSpotMktInfo(
    var title: String? = null,
    var content: String? = null,
    var parentSize: Int = 1,
    /** The spot's ticket packages; the empty order page shows the card only when there are some. */
    var packageInfo: List<TravelPackage>? = null
) : Serializable
