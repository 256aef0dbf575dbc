/*
 * Supplies a network scope for flight requests that keeps the parent's default request settings,
 * tags requests as "data" and, on request errors, sends a FlightApiStateTrace2 report in the
 * background.
 */
package com.app.flight.common.service

import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.ZTNetScope
import com.app.lib.network.config.RequestConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FlightScope(lifecycleOwner: LifecycleOwner? = null) : ZTNetScope(lifecycleOwner) {

    override val mDefaultConfig: RequestConfig.() -> Unit = {
        super.mDefaultConfig.invoke(this)
        contentType = "data"
        tag = "data"
        errorCallback = { requestInfo ->
            val message = "${requestInfo.url}|耗时: ${requestInfo.costTime} | ${requestInfo.extra}"

            this@FlightScope.async(Dispatchers.IO) {
                FlightApiStateTrace2(requestInfo.url, requestInfo.code, requestInfo.costTime,
                    0L, requestInfo.type.name).sendTrace()
            }
        }
    }
}
