/*
 * Describes one chunk by id, name, icon, description and an enable flag, and can be serialized.
 * Equality and hashing go by id alone, while toString shows all five fields. Each override first
 * returns a PatchProxy result when one is supported.
 */
package com.app.debug.spi.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class ChunkMode(
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var desc:String? = null,
    var enable: Boolean? = null
) : Serializable {
    /**
     * Two ChunkMode values with the same id are equal even when name, icon, desc or enable differ,
     * and two null ids also match. Any other type falls back to identity-based Any.equals, which
     * gives false because other cannot be this object.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 25566, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        AppMethodBeat.i(140149)
        return if (other is ChunkMode) {
            val areEqual = other.id == this.id
            AppMethodBeat.o(140149)
            if (areEqual) true else false
        } else {
            var superEquals: Boolean = super.equals(other)
            AppMethodBeat.o(140149)
            superEquals
        }
    }

    /**
     * Returns the hash of id alone, counting null as 0, so that values equal by id hash alike.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any?>(0) as Array<Any?>?, this, changeQuickRedirect, false, 25570, arrayOfNulls<Class<*>>(0) as Array<Class<Any>?>?, Int::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        AppMethodBeat.i(140188)
        val hash = id?.hashCode() ?: 0
        AppMethodBeat.o(140188)
        return hash
    }

    /**
     * Lists all five fields, printing null ones as "null", so two equal values may still print
     * differently.
     */
    override fun toString(): String {
        val text: String
        val proxy = PatchProxy.proxy(arrayOfNulls<Any?>(0) as Array<Any?>?, this, changeQuickRedirect, false, 25569, arrayOfNulls<Class<*>>(0) as Array<Class<Any>?>?, String::class.java)
        if (proxy.isSupported) {
            text = proxy.result as String
            return text
        }
        AppMethodBeat.i(140181)

        text = "ChunkMode(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", desc=" + desc + ", enable=" + this.enable + ")"
        AppMethodBeat.o(140181)
        return text
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
