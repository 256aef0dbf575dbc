package com.app.flight.main.model

import com.app.base.core.api.res.ZTBaseResponse

/**
 * Allowance float of the flight home page: the float's animation and the window it opens.
 */
class FlightHomeAllowanceResponse : ZTBaseResponse() {
    /**
     * 悬浮按钮动效
     */
    var floatImage: String? = null

    /**
     * 展开窗口图片
     */
    var windowImage: String? = null

    /**
     * 窗口跳转链接
     */
    var jumpUrl: String? = null
}
