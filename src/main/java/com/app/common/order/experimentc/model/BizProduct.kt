/*
 * Holds a serializable, mutable product wrapper made of a flod flag, an optional HotelMktInfo and
 * an optional BizOrder. Its toString, hashCode and equals follow the same pattern as the other
 * models: PatchProxy, through changeQuickRedirect, gets the first chance to answer. Otherwise the
 * value is computed from the three fields inside matching AppMethodBeat.i and o calls.
 */
package com.app.common.order.experimentc.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class BizProduct(
    var flod: Boolean = false,
    var hotelMktInfo: HotelMktInfo? = null,
    var _bizOrder: BizOrder? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21840, arrayOf<Class<*>>(), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        AppMethodBeat.i(93797)
        val string = "BizProduct(flod=$flod, hotelMktInfo=$hotelMktInfo, _bizOrder=$_bizOrder)"
        AppMethodBeat.o(93797)
        return string
    }

    override fun hashCode(): Int {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21841, arrayOf<Class<*>>(), Integer.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            AppMethodBeat.i(93810)
            // The flag adds 1 for true and 0 for false, and a null object adds 0. For example,
            // flod = true with both objects null gives (1*31 + 0)*31 + 0 = 961.
            val intValue = (((if (flod) 1 else 0) * 31) + (hotelMktInfo?.hashCode() ?: 0)) * 31 + (_bizOrder?.hashCode() ?: 0)
            AppMethodBeat.o(93810)
            intValue
        }
    }

    override fun equals(other: Any?): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 21842, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            AppMethodBeat.i(93821)
            if (this === other) {
                AppMethodBeat.o(93821)
                return true
            } else if (other !is BizProduct) {
                AppMethodBeat.o(93821)
                return false
            } else if (this.flod != other.flod) {
                AppMethodBeat.o(93821)
                return false
            } else if (this.hotelMktInfo != other.hotelMktInfo) {
                AppMethodBeat.o(93821)
                return false
            } else if (this._bizOrder != other._bizOrder) {
                AppMethodBeat.o(93821)
                return false
            } else {
                AppMethodBeat.o(93821)
                return true
            }
        }
    }
}
