package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * 目的地旅行
 */
data class DestinationTravel(
    var bizOrderList: List<BizOrder>? = null,
    var bizProduct: BizProduct? = null,
    var travelBasicInfo: TravelBasicInfo? = null
) : Serializable
