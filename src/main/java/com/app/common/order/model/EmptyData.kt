package com.app.common.order.model

import java.io.Serializable

/**
 * 无行程时的空页面文案与足迹地图入口
 */
data class EmptyData(
    var title: String? = null,
    var subTitle: String? = null,
    var footprintText: String? = null,
    var footprintUrl: String? = null
) : Serializable
