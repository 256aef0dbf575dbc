/*
 * A singleton with socket and thread helpers: quiet socket closing, sleeping that keeps
 * interrupts, and log and error hooks. Every method first offers its call to PatchProxy.proxy and
 * returns at once when the result isSupported.
 */
package com.app.proxy.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException
import java.net.Socket

object SocketUtil {
    var debug = false

    init {
        // The init block runs on first access to the object, so debug reads true unless it is
        // reassigned later.
        debug = true
    }


    fun closeQuietly(socket: Socket?) {
        if (PatchProxy.proxy(arrayOf<Any?>(socket), this, changeQuickRedirect, false, 33646, arrayOf<Class<*>>(Socket::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null socket is ignored. An IOException from close goes to printError instead of
        // propagating, while other exceptions still escape.
        if (socket != null) {
            try {
                socket.close()
            } catch (e: IOException) {
                printError(e)
            }
        }


    }

    fun log(message: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 33648, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    fun sleepMillis(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 33647, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // An interrupt ends the sleep early. The interrupted status is cleared by the exception
        // and is set again here.
        try {
            // A negative i makes Thread.sleep throw IllegalArgumentException, which is not caught
            // here.
            Thread.sleep(i.toLong())
        } catch (e: InterruptedException) {
            log("thread Interrupted")
            Thread.currentThread().interrupt()
        }


    }

    fun printError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 33649, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
