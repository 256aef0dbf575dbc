/*
 * A key/value entry with a domain string and a flag that marks it as a section. Its equals,
 * hashCode and toString are hand-written to match Kotlin data-class behaviour. Each of them first
 * defers to the Robust PatchProxy, keyed on the companion's changeQuickRedirect hook. Only when no
 * patch result is supported does it run its body between paired AppMethodBeat.i/o trace calls.
 */
package com.app.debug.business.interact

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

data class KvModel(
    var key: String? = null,
    var value: Any? = null,
    var domain: String? = null,
    var section: Boolean = false,
) : ModelMarker, Serializable {
    override fun equals(other: Any?): Boolean {
        // If a patch supports equals, its Boolean is returned and nothing below runs.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 24494,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Each of the return paths that follow closes this trace with the matching o call.
        AppMethodBeat.i(132169)
        if (this === other) {
            AppMethodBeat.o(132169)
            return true
        }
        if (other !is KvModel) {
            AppMethodBeat.o(132169)
            return false
        }
        if (key != other.key) {
            AppMethodBeat.o(132169)
            return false
        }
        // value is Any?, so equality depends on the stored object's own equals. Two different
        // arrays with the same contents count as unequal.
        if (value != other.value) {
            AppMethodBeat.o(132169)
            return false
        }
        if (domain != other.domain) {
            AppMethodBeat.o(132169)
            return false
        }
        val sectionEqual = section == other.section
        AppMethodBeat.o(132169)
        return sectionEqual
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24493,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        AppMethodBeat.i(132166)
        // Only section = true set gives 1. With key = "a" (hash 97) and everything else null or
        // false, the result is 97*31^3 = 2889727. The fields are mutable, so changing one after
        // use as a hash key breaks lookup.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + (if (section) 1 else 0)
        AppMethodBeat.o(132166)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24492,
                arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        AppMethodBeat.i(132164)
        // The string is built first, then apply closes the trace and returns it unchanged.
        return "KvModel(key=$key, value=$value, domain=$domain, section=$section)".apply {
            AppMethodBeat.o(132164)
        }
    }

    /**
     * This single static hook is read by all three overrides. It stays null unless a patch
     * installs one.
     */
    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
