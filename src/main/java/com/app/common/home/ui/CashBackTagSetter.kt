/*
 * A singleton function object that tags a network RequestConfig with "getCashBack". Because it
 * implements (RequestConfig) -> Unit, it can be passed wherever such a configuring lambda is
 * expected.
 */
package com.app.common.home.ui

import com.app.lib.network.config.RequestConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object CashBackTagSetter : Function1<RequestConfig, Unit> {
     override fun invoke(config: RequestConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 20574, arrayOf(RequestConfig::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(104706)
        // Any tag set earlier on the same config is overwritten.
        config.tag = "getCashBack"
        AppMethodBeat.o(104706)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
