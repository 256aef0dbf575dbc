package com.app.common.order.model

import java.io.Serializable

/**
 * The scenic spot offers of the empty order page (getNoneOfTravelScenicSpotMktInfo).
 */
data class OrderEmptyTicketModel(
    var scenicSpotMktInfo: ScenicSpotMktInfo? = null
) : Serializable
