/*
 * Serializable entry for the header hover, holding an icon, text and link. FlightPopIndexResponse
 * holds a list of these whose elements may be null.
 */
package com.app.flight.main.model.pop

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class FlightPopExtendHeadHover : Serializable {
    /**
     * 头部浮层图标
     */
    var icon: String? = null

    /**
     * 头部浮层文字
     */
    var headText: String? = null

    /**
     * 头部浮层跳转链接
     */
    var url: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
