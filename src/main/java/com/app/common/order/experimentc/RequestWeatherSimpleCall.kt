/*
 * Sends one request built from the api's code and name, applies the caller's config lambda, sends
 * params as the body, and suspends until it yields an OrderWeatherModel or null. While it waits, a
 * RequestWeatherLifecycleObserver wrapping the calling scope may be attached to the owner's
 * lifecycle. That observer is passed to removeObserverOnMain afterwards, and the elapsed time is
 * then logged.
 */
package com.app.common.order.experimentc

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.JsScope
import com.app.base.core.scope.removeObserverOnMain
import com.app.base.utils.SYLog
import com.app.common.order.model.OrderWeatherModel
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun CoroutineScope.requestWeatherSimpleCall(lifecycleOwner: LifecycleOwner?,
                                                    api: StatusCode,
                                                    config: (@JvmSuppressWildcards RequestConfig) -> Unit,
                                                    params: JSONObject): OrderWeatherModel? {
    // Androidx lifecycles accept observers only on the main thread, so a call made from any other
    // thread never attaches the observer.
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    val observer = RequestWeatherLifecycleObserver(this)
    if (isMainThread) {
        // Cancel this scope once the owner is destroyed
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }
    var timeBegin: Long = System.currentTimeMillis()
    val resultModel = try { RequestBuilder.factory.create(
        api.code, api.name, OrderWeatherModel::class.java)
        .configure(config)
        .setBody(params)
        .awaitNullable<OrderWeatherModel>()
    } finally {
        // Runs in finally, so the observer is released even when the request throws or is
        // cancelled.
        removeObserverOnMain(lifecycleOwner, observer)
    }
    val timeEnd = System.currentTimeMillis()
    // Elapsed time covers both the request and the observer removal. For example, a begin of 1000
    // and an end of 1250 logs 250.
    SYLog.d(JsScope.TAG, "simpleCall: ${api} time: ${timeEnd - timeBegin} thread: ${Thread.currentThread().name} ")
    return resultModel
}
