/*
 * Zero-argument callback with the same body as AzureHomeQueryFragmentUpdateSwitchTabLambda1 but
 * its own redirect id. It calls realDirectSwitchTab with the fragment's current isSmartTab value.
 */
package com.app.common.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AzureHomeQueryFragmentUpdateSwitchTabLambda3(private val fragment: AzureHomeQueryFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // A handling redirect returns early, so realDirectSwitchTab is not called.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19143, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(116933)
        fragment.realDirectSwitchTab(fragment.isSmartTab)
        AppMethodBeat.o(116933)
    }
}
