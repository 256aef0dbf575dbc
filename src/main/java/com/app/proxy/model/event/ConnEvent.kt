/*
 * Builds a connection-status event whose type decides which fields toMap puts into a flat map,
 * always under a "code" key. The with* methods change this same instance and return it, so calls
 * can be chained. They set fields that only some types report. Each public method first passes its
 * arguments to PatchProxy.proxy with changeQuickRedirect. If the result isSupported, the method
 * returns that patched value and skips the body below.
 */
package com.app.proxy.model.event

import com.app.proxy.tunnel.ProxyTunnel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ConnEvent(
    val type: ConnType
) {
    var tunnelId: String? = null
    var errType: String? = null
    var err: String? = null
    var keepTime: Long? = null
    /**
     * Unlike the other fields, this defaults to 0 rather than null, so a PROXY_REACTIVE map
     * carries 0 when withActiveCount was never called.
     */
    var activeCount: Int? = 0

    fun withTunnel(tunnel: ProxyTunnel): ConnEvent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tunnel), this, changeQuickRedirect, false, 33627, arrayOf<Class<*>>(ProxyTunnel::class.java), ConnEvent::class.java)
        if (result.isSupported) {
            return result.result as ConnEvent
        }
        // r is this same object, not a copy, so the caller's event is changed as well.
        var r = this
        r.tunnelId = tunnel.id
        return r
    }

    fun withTunnelError(tunnel: ProxyTunnel, errType: String?, err: String?): ConnEvent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tunnel, errType, err), this, changeQuickRedirect, false, 33628, arrayOf<Class<*>>(ProxyTunnel::class.java, String::class.java, String::class.java), ConnEvent::class.java)
        if (result.isSupported) {
            return result.result as ConnEvent
        }
        var r = this
        r.tunnelId = tunnel.id
        r.errType = errType
        r.err = err
        // Elapsed time is the current time in milliseconds minus tunnel.startTime; for example,
        // 4500 - 1000 gives 3500.
        r.keepTime = System.currentTimeMillis() - tunnel.startTime
        return r
    }

    fun toMap(): Map<String, Any?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33629, arrayOf<Class<*>>(), Map::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any?>
        }
        // This when has no else branch, so it compiles only while these branches cover every
        // ConnType. A new constant needs its own branch here.
        val r: Map<String, Any?> = when (type) {
            ConnType.PROXY_STARTED -> mutableMapOf(
                "code" to type.key,
            )

            ConnType.PROXY_REACTIVE -> mutableMapOf(
                "code" to type.key,
                "activeCount" to activeCount,
            )

            ConnType.TUNNEL_ACTIVE -> mutableMapOf(
                "code" to type.key,
                "tunnelId" to tunnelId,
            )

            // The error-type key is the lowercase "errtype", so readers of the map must use that
            // exact spelling.
            ConnType.TUNNEL_BROKEN -> mutableMapOf(
                "code" to type.key, "tunnelId" to tunnelId, "errtype" to errType, "err" to err, "keepTime" to keepTime, )

            // UNKNOWN reports only the error text. A tunnelId set through withTunnel is dropped.
            ConnType.UNKNOWN -> mutableMapOf(
                "code" to type.key,
                "err" to err
            )
        }
        return r
    }

    fun withActiveCount(i: Int): ConnEvent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 33626, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ConnEvent::class.java)
        if (result.isSupported) {
            return result.result as ConnEvent
        }
        var r = this
        r.activeCount = i
        return r
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
