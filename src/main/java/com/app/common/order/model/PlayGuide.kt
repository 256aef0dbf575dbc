package com.app.common.order.model

import java.io.Serializable

/**
 * The free-time guide of a trip: a description and the recommendations for the time, folded
 * unless showMore is 1.
 */
data class PlayGuide(
    var freeTimeIcon: String? = null,
    var desc: String? = null,
    var showMore: Int = 0,
    var productsX: ProductsX? = null
) : Serializable

/**
 * The recommendations of a [PlayGuide].
 */
data class ProductsX(
    var hotelRecommend: HotelRecommendEntity? = null,
    var scenicSpotRecommend: ScenicSpotRecommendX? = null,
    var carsRecommend: SingleTripServiceX? = null
) : Serializable
