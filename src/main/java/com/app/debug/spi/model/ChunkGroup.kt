/*
 * Holds a group id, a list of ChunkMode descriptions and a mutable list of AbstractDebugChunk
 * instances, and can be serialized. equals, hashCode and toString are written out by hand over all
 * three fields. Each first asks PatchProxy whether a replacement is supported and returns that
 * result if so. Otherwise it runs its own body between AppMethodBeat.i and AppMethodBeat.o calls
 * that carry the same tag.
 */
package com.app.debug.spi.model

import com.app.debug.chunk.AbstractDebugChunk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class ChunkGroup(
    var groupId: String? = null,
    var chunks: List<ChunkMode>? = null,
    var chunkReal: MutableList<AbstractDebugChunk>? = null,
) : Serializable {
    /**
     * Compares groupId, then chunks, then chunkReal, and stops at the first difference. List
     * equality compares element by element, so two chunks lists match when their ChunkMode entries
     * match by id. Each return path closes AppMethodBeat with the same tag it opened.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 25565, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        AppMethodBeat.i(137645)
        if (this === other) {
            AppMethodBeat.o(137645)
            return true
        } else if (other !is ChunkGroup) {
            AppMethodBeat.o(137645)
            return false
        } else {
            val chunkGroup = other as ChunkGroup
            if (this.groupId != chunkGroup.groupId) {
                AppMethodBeat.o(137645)
                return false
            }
            if (this.chunks != chunkGroup.chunks) {
                AppMethodBeat.o(137645)
                return false
            }
            val areEqual = this.chunkReal == chunkGroup.chunkReal
            AppMethodBeat.o(137645)
            return if (areEqual) true else false
        }
    }

    /**
     * Combines the three field hashes as (groupId * 31 + chunks) * 31 + chunkReal, with null
     * counting as 0, over the same fields equals checks. For example, field hashes 2, 3 and 5 give
     * (62 + 3) * 31 + 5 = 2020, and all fields null give 0.
     */
    override fun hashCode(): Int {
        var hash: Int
        var result = 0
        val proxy = PatchProxy.proxy(arrayOfNulls<Any?>(0) as Array<Any?>?, this, changeQuickRedirect, false, 25564, arrayOfNulls<Class<*>>(0) as Array<Class<Any>?>?, Int::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        AppMethodBeat.i(137634)
        var field: Any? = this.groupId
        var fieldHash: Int = if (field != null) field.hashCode() else 0
        hash = fieldHash * 31
        field = this.chunks
        if (field != null) {
            fieldHash = field.hashCode()
        } else {
            fieldHash = 0
        }
        result = (hash + fieldHash) * 31
        field = this.chunkReal
        if (field != null) {
            hash = field.hashCode()
        } else {
            hash = 0
        }
        result += hash
        AppMethodBeat.o(137634)
        return result
    }

    override fun toString(): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25563, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            AppMethodBeat.i(137625)
            val text = "ChunkGroup(groupId=" + this.groupId + ", chunks=" + this.chunks + ", chunkReal=" + this.chunkReal + ")"
            AppMethodBeat.o(137625)
            return text
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
