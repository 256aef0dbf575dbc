package com.app.common.order.model

import java.io.Serializable

/**
 * The identity gift block of the empty order page: the identity code, whether the gift was received (receiveFlag 1) and its rights.
 */
data class OrderEmptyNewGuestModel(
    var code: String? = null,
    var receiveFlag: Int = 0,
    var titleImg: String? = null,
    var targetUrl: String? = null,
    var cashBackContent: String? = null,
    var rightsList: List<RightsDetail>? = null
) : Serializable
