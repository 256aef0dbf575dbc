/*
 * Holds an image URL and the URL its overlay jumps to; FlightPopIndexResponse carries one as
 * flightSearch.
 */
package com.app.flight.main.model.pop

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class FlightDateTag : Serializable {
    /**
     * 图片链接
     */
    var imageUrl: String? = null

    /**
     * 浮层跳转链接
     */
    var jumpUrl: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
