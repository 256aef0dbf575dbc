/*
 * A do-nothing request-configuration block: invoking it with a RequestConfig leaves that config as
 * it is, so callers needing a configuration lambda can pass this one shared instance.
 */
package com.app.common.order.experimentc

import com.app.lib.network.config.RequestConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Lambda

/**
 * Default request configuration; leaves the config unchanged.
 */
internal object BOrdersRequestConfig : Lambda<Unit>(1), (RequestConfig) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(config: RequestConfig) {
        // A supported proxy result means the call was already handled there, so the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 21676,
                        arrayOf<Class<*>>(RequestConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(90036)
        AppMethodBeat.o(90036)
    }
}
