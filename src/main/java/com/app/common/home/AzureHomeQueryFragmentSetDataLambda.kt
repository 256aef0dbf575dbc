/*
 * Single-argument callback that passes a boolean to the fragment's toolbar to turn its
 * transmissive mode on or off. The toolbar is cast to TransmissiveToolBar, so a toolbar of any
 * other type throws ClassCastException.
 */
package com.app.common.home

import com.app.common.home.widget.TransmissiveToolBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AzureHomeQueryFragmentSetDataLambda(private val fragment: AzureHomeQueryFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(allow: Boolean) {
        // The boolean goes to PatchProxy boxed as a byte, 1 for true and 0 for false, and its
        // declared parameter type is the primitive boolean class.
        if (PatchProxy.proxy(
                arrayOf<Any>(if (allow) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                19129,
                arrayOf<Class<*>>(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(79031)
        (fragment.mToolBar as TransmissiveToolBar).allowTransmissive(allow)
        AppMethodBeat.o(79031)
    }
}
