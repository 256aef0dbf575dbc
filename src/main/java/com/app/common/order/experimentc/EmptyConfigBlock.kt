/*
 * Another no-op RequestConfig block that behaves the same as BOrdersRequestConfig, for requests
 * that need no extra settings.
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
internal object EmptyConfigBlock : Lambda<Unit>(1), (RequestConfig) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(config: RequestConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 21683,
                        arrayOf<Class<*>>(RequestConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        // The enter and exit trace markers share one id so they pair up, and nothing runs between
        // them.
        AppMethodBeat.i(89189)
        AppMethodBeat.o(89189)
    }
}
