/*
 * Holds one home-page marketing popup's settings as mutable Serializable fields, each defaulting
 * to zero, false or null.
 */
package com.app.base.model.market

import java.io.Serializable

/**
 * hideCloseBtn is nullable, yet it defaults to false rather than null.
 */
data class HomeMarketPopupItem(
    var showCount: Int = 0,   // 弹窗展示次数
    var priority: Int = 0,    // 弹窗的优先级
    var jumpUrl: String? = null,
    var pictureUrl: String? = null,
    var marketId: String? = null,
    var type: String? = null,    // 弹窗样式
    var showInPage: String? = null,
    var hideCloseBtn: Boolean? = false,   //隐藏关闭按钮
    var displayRule: DisplayRule? = null,

    ) : Serializable
