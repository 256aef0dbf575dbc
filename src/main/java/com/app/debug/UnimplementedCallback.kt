/*
 * Implements the React Native bridge Callback. invoke and invokeBytes accept anything and do
 * nothing, invokeDirectly throws NotImplementedError, and invokeEvent is empty. Every method
 * except invokeEvent first lets a Robust patch take over. Otherwise it marks entry and exit with
 * AppMethodBeat.
 */
package com.app.debug

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableNativeMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class UnimplementedCallback: Callback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * All arguments are ignored, so each call leaves only the enter and exit trace marks.
     */
    override fun invoke(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 23844,
                arrayOf<Class<*>>(Array<Any>::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113126)
        AppMethodBeat.o(113126)
    }

    /**
     * The byte array and the extra arguments are ignored, just as in invoke.
     */
    override fun invokeBytes(byteArray: ByteArray?, vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(byteArray, args), this, changeQuickRedirect, false, 23845,
                arrayOf<Class<*>>(ByteArray::class.java, Array<Any>::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113130)
        AppMethodBeat.o(113130)
    }

    override fun invokeDirectly(useDirectly: Boolean, vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (useDirectly) 1 else 0).toByte(), args), this, changeQuickRedirect, false, 23843,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE, Array<Any>::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113120)
        val message = "Not yet implemented"
        // also runs AppMethodBeat.o on the new error before throw executes, so the exit mark still
        // pairs with the enter mark even though the method never returns normally.
        throw NotImplementedError("An operation is not implemented: $message").also { AppMethodBeat.o(113120) }
    }

    /**
     * Has no patch check and no trace marks, so the event name and map are simply dropped.
     */
    override fun invokeEvent(eventName: String?, nativeMap: WritableNativeMap?) {
    }
}
