/*
 * Serializable coupon entry shown in the pop layer, with a background image, amount, text and
 * description. FlightPopExtendData holds a list of these as coupons.
 */
package com.app.flight.main.model.pop

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

class FlightPopCoupon : Serializable {
    /**
     * 背景图
     */
    var backGroundImg: String? = null

    /**
     * 优惠券金额，为空时返回0
     */
    var price: Int? = null
        get() {
            // When PatchProxy reports isSupported, its result is returned as is, which may be
            // null, and the default below is skipped.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29556, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Int?
            }
            AppMethodBeat.i(49599)
            // A missing amount reads as 0: a stored null gives 0 and a stored 50 gives 50. The
            // setter keeps null as given.
            val integer = field ?: 0
            AppMethodBeat.o(49599)
            return integer
        }

    /**
     * 优惠券文案
     */
    var context: String? = null

    /**
     * 优惠券文案描述
     */
    var desc: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
