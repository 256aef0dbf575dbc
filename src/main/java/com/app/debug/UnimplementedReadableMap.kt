/*
 * Implements React Native's ReadableMap as a map that reads as empty through hasKey and getInt,
 * while all other methods throw NotImplementedError. Each method first calls PatchProxy with its
 * arguments and declared return type. If a Robust patch reports isSupported, the patch's result is
 * cast and returned. Otherwise the method records an AppMethodBeat enter mark, then returns a
 * default or throws, recording the exit mark in both cases. A caller that checks hasKey before
 * reading gets false and never reaches the methods that throw.
 */
package com.app.debug

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.HashMap

class UnimplementedReadableMap: ReadableMap {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A patch result is cast with as ReadableArray?, so a null from the patch comes back as null.
     * Without a patch the call throws.
     */
    override fun getArray(name: String): ReadableArray? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23836,
            arrayOf<Class<*>>(String::class.java), ReadableArray::class.java)
        if (result.isSupported) {
            return result.result as ReadableArray?
        }
        AppMethodBeat.i(112091)
        val message = "Not yet implemented"
        // The exit mark is recorded inside also on the error object before throw runs, so this
        // path still pairs enter with exit.
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112091) }
    }

    /**
     * The cast to a non-null Boolean unboxes the patch result. A null result would make the cast
     * throw instead of returning a value.
     */
    override fun getBoolean(name: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23832,
            arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(112067)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112067) }
    }

    /**
     * A patch must return a boxed Double: an Integer such as 1 fails the cast, since as does no
     * numeric conversion.
     */
    override fun getDouble(name: String): Double {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23833,
            arrayOf<Class<*>>(String::class.java), java.lang.Double.TYPE)
        if (result.isSupported) {
            return result.result as Double
        }
        AppMethodBeat.i(112075)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112075) }
    }

    /**
     * The return type is non-null, so unlike getArray and getMap a patch cannot return null here.
     */
    override fun getDynamic(name: String): Dynamic {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23838,
            arrayOf<Class<*>>(String::class.java), Dynamic::class.java)
        if (result.isSupported) {
            return result.result as Dynamic
        }
        AppMethodBeat.i(112105)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112105) }
    }

    /**
     * The proxy is given the raw Iterator class as the return type, and the result is cast
     * unchecked. Entry types are only checked when entries are used.
     */
    override fun getEntryIterator(): MutableIterator<MutableMap.MutableEntry<String, Any?>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23840,
            arrayOf<Class<*>>(), Iterator::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableIterator<MutableMap.MutableEntry<String, Any?>>
        }
        AppMethodBeat.i(112118)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112118) }
    }

    /**
     * Without a patch it returns 0 for every name. Together with hasKey, it is the only read that
     * returns normally.
     */
    override fun getInt(name: String): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23834,
            arrayOf<Class<*>>(String::class.java), java.lang.Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(112079)
        AppMethodBeat.o(112079)
        return 0
    }

    /**
     * Like getArray, a patched null comes back as null. Without a patch the call throws.
     */
    override fun getMap(name: String): ReadableMap? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23837,
            arrayOf<Class<*>>(String::class.java), ReadableMap::class.java)
        if (result.isSupported) {
            return result.result as ReadableMap?
        }
        AppMethodBeat.i(112099)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112099) }
    }

    /**
     * A patch may return null through the String? cast. Without a patch the call throws.
     */
    override fun getString(name: String): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23835,
            arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        AppMethodBeat.i(112085)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112085) }
    }

    /**
     * Without a patch the call throws, so a caller cannot learn a key's type before reading it.
     */
    override fun getType(name: String): ReadableType {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23839,
            arrayOf<Class<*>>(String::class.java), ReadableType::class.java)
        if (result.isSupported) {
            return result.result as ReadableType
        }
        AppMethodBeat.i(112110)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112110) }
    }

    /**
     * Without a patch it returns false for every name, so callers that check keys first see an
     * empty map.
     */
    override fun hasKey(name: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23830,
            arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(112053)
        AppMethodBeat.o(112053)
        return false
    }

    /**
     * Throws without a patch, even though hasKey reports that no key exists.
     */
    override fun isNull(name: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 23831,
            arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(112058)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112058) }
    }

    /**
     * Without a patch, key iteration throws, even though hasKey and getInt return normally.
     */
    override fun keySetIterator(): ReadableMapKeySetIterator {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23841,
            arrayOf<Class<*>>(), ReadableMapKeySetIterator::class.java)
        if (result.isSupported) {
            return result.result as ReadableMapKeySetIterator
        }
        AppMethodBeat.i(112123)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112123) }
    }

    /**
     * The patch result is cast unchecked from a raw HashMap, so key and value types are not
     * verified here. Without a patch the call throws.
     */
    override fun toHashMap(): HashMap<String, Any?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23842,
            arrayOf<Class<*>>(), HashMap::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as HashMap<String, Any?>
        }
        AppMethodBeat.i(112126)
        val message = "Not yet implemented"
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(112126) }
    }
}
