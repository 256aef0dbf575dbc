/*
 * Sends one request for a WaitTravelOrderModel and returns it or null. During the call, an
 * observer on the optional LifecycleOwner cancels the given scope if the owner is destroyed.
 * Afterwards the observer is handed back for removal and the elapsed time is logged.
 */
package com.app.common.order.experimentc

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.JsScope
import com.app.base.core.scope.removeObserverOnMain
import com.app.base.utils.SYLog
import com.app.common.order.model.WaitTravelOrderModel
import com.app.lib.network.api.ApiInfo
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.json.JSONObject

suspend fun simpleCall(scope: CoroutineScope, lifecycleOwner: LifecycleOwner?, api: ApiInfo, config: RequestConfig.() -> Unit, params: JSONObject): WaitTravelOrderModel? {
    AppMethodBeat.i(86213)
    // Cancel the calling scope once the owner is destroyed.
    var observer: LifecycleEventObserver? = null
    // addObserver must run on the main thread, so on other threads no observer is made and
    // observer stays null.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        observer = LifecycleEventObserver { _, event ->
            AppMethodBeat.i(68712)
            if (Lifecycle.Event.ON_DESTROY == event) {
                scope.cancel()
            }
            AppMethodBeat.o(68712)
        }
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }
    val t = System.currentTimeMillis()
    // The finally block passes the observer to removeObserverOnMain on success, error or
    // cancellation alike.
    val result = try { RequestBuilder.factory
            .ofService(
                    api.code,
                    api.name,
                    WaitTravelOrderModel::class.java
            )
            .configure(config)
            .setBody(params)
            .awaitNullable()
    } finally {
        removeObserverOnMain(lifecycleOwner, observer)
    }
    // Timing and logging run only when the request returns normally; a thrown exception skips
    // them.
    val time = System.currentTimeMillis() - t
    SYLog.d(JsScope.TAG, "simpleCall: $api time: $time thread: ${Thread.currentThread().name} ")
    AppMethodBeat.o(86213)
    return result
}
