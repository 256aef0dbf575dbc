/*
 * Requests the home-page recommendation through ZTService and hands the result to the caller's
 * callback via RecommendCallback, which reuses the caller's lifecycle. A non-null result is
 * stamped with type 1 before delivery, and a service error is delivered as onSuccess(null), so
 * callers only ever receive onSuccess.
 */
package com.app.common.home.smart

import androidx.lifecycle.Lifecycle
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.common.home.data.SmartGuideModel
import com.app.jsc.ZTService
import com.tencent.matrix.trace.core.AppMethodBeat

object SmartGuideLoader {

    fun requestRecommend(callback: ServiceCallback<SmartGuideModel?>) {
        AppMethodBeat.i(72614)
        ZTService
            .build("19965", "homePageRecommend")
            .call(RecommendCallback(callback, callback.lifecycle))
        AppMethodBeat.o(72614)
    }

    private class RecommendCallback(
        private val callback: ServiceCallback<SmartGuideModel?>,
        lifecycle: Lifecycle?
    ) : ServiceCallback<SmartGuideModel?>(lifecycle) {

        override fun onSuccess(response: SmartGuideModel?) {
            AppMethodBeat.i(103742)
            response?.let {
                // Every model that comes through this loader is marked with type 1 before the
                // caller sees it.
                it.type = 1
            }
            callback.onSuccess(response)
            AppMethodBeat.o(103742)
        }

        override fun onError(error: TZError?) {
            AppMethodBeat.i(103745)
            // The caller's onError is never called: a failure reaches it as a null success, so it
            // must treat null as "no recommendation".
            this.callback.onSuccess(null)
            AppMethodBeat.o(103745)
        }
    }
}
