/*
 * Zero-argument callback that asks the fragment to switch tab directly, using the isSmartTab value
 * read when it is invoked rather than when it was built.
 */
package com.app.common.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AzureHomeQueryFragmentUpdateSwitchTabLambda1(private val fragment: AzureHomeQueryFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19138, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // AppMethodBeat.i and o bracket the body with the same id for method tracing.
        AppMethodBeat.i(111098)
        fragment.realDirectSwitchTab(fragment.isSmartTab)
        AppMethodBeat.o(111098)
    }
}
