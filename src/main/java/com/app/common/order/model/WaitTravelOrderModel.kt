package com.app.common.order.model

import com.app.common.order.experimentc.model.TravelOrderC
import java.io.Serializable

/**
 * 待出行订单（B 版接口），按出发日期分组，用于行程分享
 */
data class WaitTravelOrderModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null,
    var travelOrderList: List<TravelOrderC>? = null
) : Serializable
