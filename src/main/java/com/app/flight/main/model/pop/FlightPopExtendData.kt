/*
 * Holds the pop layer's settings: links, type and code, background, coupon list, bottom text,
 * trace strings and how many days to cache. Two getters replace missing or invalid numbers with
 * defaults, so readers get a number unless PatchProxy supplies its own result.
 */
package com.app.flight.main.model.pop

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

class FlightPopExtendData : Serializable {
    /**
     * 跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 按钮链接
     */
    var buttonUrl: String? = null

    /**
     * 缓存天数，为空或不大于0时按1天计
     */
    var cacheDays: Int? = null
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29558, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Int?
            }
            AppMethodBeat.i(86104)
            // Null or non-positive values become 1, so the cache period is at least one day: null
            // gives 1, 0 gives 1, -3 gives 1, and 7 stays 7.
            val nullable = if (field != null && field!! > 0) field else 1
            AppMethodBeat.o(86104)
            return nullable
        }

    /**
     * 弹层类型，为空时返回0
     */
    var popType: Int? = null
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29557, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Int?
            }
            AppMethodBeat.i(86047)
            // Null reads as 0, and set values pass through unchanged.
            val integer = field ?: 0
            AppMethodBeat.o(86047)
            return integer
        }

    /**
     * 弹层Code
     */
    var popCode: String? = null

    /**
     * 背景图
     */
    var backGroundImg: String? = null

    /**
     * 优惠券列表
     */
    var coupons: List<FlightPopCoupon>? = null

    /**
     * 底部文案
     */
    var bottomCopy: String? = null

    /**
     * 页面埋点出现
     */
    var showTrace: String? = null

    /**
     * 页面点击事件
     */
    var clickTrace: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
