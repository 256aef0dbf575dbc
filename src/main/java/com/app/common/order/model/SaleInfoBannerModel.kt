package com.app.common.order.model

import java.io.Serializable

/**
 * 订单页促销信息横幅的数据
 */
data class SaleInfoBannerModel(
    var title: String? = null,
    var content: String? = null
) : Serializable
