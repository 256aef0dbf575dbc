package com.app.train.home.model

import java.io.Serializable

/**
 * 悬浮球配置信息
 */
data class BuoyConfigModel(
    var startTime: String? = null,
    var endTime: String? = null,
    var iconUrl: String? = null,
    var jumpUrl: String? = null,
    var ubtClick: String? = null,
    var ubtView: String? = null,
    var marginBottom: Int = 0,
    var height: Int = 0,
    var width: Int = 0
) : Serializable
