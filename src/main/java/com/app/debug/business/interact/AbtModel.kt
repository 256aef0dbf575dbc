/*
 * A value holder with a name, a description, a current value and an optional list of candidate
 * strings. It hand-writes equals, hashCode and toString in the way a Kotlin data class generates
 * them. Each of the three methods first lets the Robust patch proxy answer, and only then runs its
 * own body. That body is wrapped in a paired AppMethodBeat.i/o trace. All three methods read the
 * shared changeQuickRedirect hook in the companion object.
 */
package com.app.debug.business.interact

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

data class AbtModel(
    var name: String? = null,
    var desc: String? = null,
    var value: String? = null,
    var candidates: List<String>? = null,
) : ModelMarker, Serializable {

    override fun equals(other: Any?): Boolean {
        // When changeQuickRedirect is set and the patch handles this method, the patched result is
        // returned here. In that case the body below, including its trace calls, never runs.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 24477,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Every return path below calls AppMethodBeat.o with the same id before leaving, so that
        // enter and exit stay paired.
        AppMethodBeat.i(128640)
        if (this === other) {
            AppMethodBeat.o(128640)
            return true
        }
        if (other !is AbtModel) {
            AppMethodBeat.o(128640)
            return false
        }
        if (name != other.name) {
            AppMethodBeat.o(128640)
            return false
        }
        if (desc != other.desc) {
            AppMethodBeat.o(128640)
            return false
        }
        if (value != other.value) {
            AppMethodBeat.o(128640)
            return false
        }
        // A null list and an empty list are unequal here, because null == emptyList() is false.
        val candidatesEqual = candidates == other.candidates
        AppMethodBeat.o(128640)
        return candidatesEqual
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24476,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        AppMethodBeat.i(128629)
        // Each null field adds 0. For example, AbtModel(candidates = emptyList()) gives 0, 0, 0,
        // then 31*0 + 1 = 1, since an empty list hashes to 1. The fields are var, so changing one
        // while the object is inside a hash set or map key breaks lookup.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (candidates?.hashCode() ?: 0)
        AppMethodBeat.o(128629)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24473,
                arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        AppMethodBeat.i(128582)
        // apply builds the string first, closes the trace, then returns that same string.
        return "AbtModel(name=$name, desc=$desc, value=$value, candidates=$candidates)".apply {
            AppMethodBeat.o(128582)
        }
    }

    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
