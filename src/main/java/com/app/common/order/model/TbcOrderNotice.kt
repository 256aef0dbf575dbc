package com.app.common.order.model

import java.io.Serializable

/**
 * 订单通知
 */
data class TbcOrderNotice(
    var buttonText: String? = null,
    var content: String? = null,
    var icon: String? = null,
    var targetUrl: String? = null
) :
    Serializable {
}
