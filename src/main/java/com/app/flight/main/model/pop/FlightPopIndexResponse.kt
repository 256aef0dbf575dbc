/*
 * Response for the flight pop layer and hover window. It adds to ZTBaseResponse a date tag, the
 * pop data, a header hover list with nullable elements, and two button animation URLs.
 */
package com.app.flight.main.model.pop

import com.app.base.core.api.res.ZTBaseResponse
import com.meituan.robust.ChangeQuickRedirect

/**
 * 弹层和悬浮窗response
 */
class FlightPopIndexResponse : ZTBaseResponse() {
    /**
     * Image and jump URL tag; null when the response has none.
     */
    var flightSearch: FlightDateTag? = null

    /**
     * 弹层数据
     */
    var extendData: FlightPopExtendData? = null

    /**
     * 悬浮窗数据
     */
    var extendHeadHovers: List<FlightPopExtendHeadHover?>? = null

    /**
     * 国内按钮动效
     */
    var buttonAnimationUrl: String? = null

    /**
     * 国际按钮动效
     */
    var intlButtonAnimationUrl: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
