/*
 * Holds a serializable, mutable record of a station offset, name and time, all nullable. Each of
 * toString, hashCode and equals first asks PatchProxy whether the installed changeQuickRedirect
 * handles the call, and returns that result if so. Otherwise it builds the value from the three
 * fields between matching AppMethodBeat.i and o calls.
 */
package com.app.common.order.experimentc.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class BackStationInfo(
    var offset: Int? = null,
    var stationName: String? = null,
    var stationTime: String? = null
) : Serializable {
    companion object {
        /**
         * Never assigned in this class; whatever is stored here decides whether the three methods
         * below are answered by PatchProxy or run their own bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21830, arrayOf<Class<*>>(), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        AppMethodBeat.i(58757)
        val string = "BackStationInfo(offset=$offset, stationName=$stationName, stationTime=$stationTime)"
        AppMethodBeat.o(58757)
        return string
    }

    override fun hashCode(): Int {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21831, arrayOf<Class<*>>(), Integer.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            AppMethodBeat.i(58767)
            // Fields fold with a multiplier of 31 and a null counts as 0: offset = 1 with both
            // strings null gives (1*31 + 0)*31 + 0 = 961. Because the fields are vars, changing
            // one after storing the object in a hash-based collection changes this value.
            val intValue = ((((offset?.hashCode() ?: 0) * 31) + (stationName?.hashCode() ?: 0)) * 31) + (stationTime?.hashCode() ?: 0)
            AppMethodBeat.o(58767)
            intValue
        }
    }

    override fun equals(other: Any?): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 21832, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            AppMethodBeat.i(58783)
            // Every return below closes the trace with the same id opened above. Fields are
            // compared in declaration order, and the first mismatch returns false.
            if (this === other) {
                AppMethodBeat.o(58783)
                return true
            } else if (other !is BackStationInfo) {
                AppMethodBeat.o(58783)
                return false
            } else if (this.offset != other.offset) {
                AppMethodBeat.o(58783)
                return false
            } else if (this.stationName != other.stationName) {
                AppMethodBeat.o(58783)
                return false
            } else if (this.stationTime != other.stationTime) {
                AppMethodBeat.o(58783)
                return false
            } else {
                AppMethodBeat.o(58783)
                return true
            }
        }
    }
}
