/*
 * Runs one network call decoded into EmptyData and ties it to an optional LifecycleOwner. On the
 * main thread, an observer is registered before the request and removed in a finally block
 * afterwards, whether the call returns or throws. The wall-clock time spent building and awaiting
 * the request is logged before the result, which may be null, is returned.
 */
package com.app.common.order.experimentc

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.JsScope
import com.app.base.core.scope.removeObserverOnMain
import com.app.base.utils.SYLog
import com.app.common.order.model.EmptyData
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun CoroutineScope.requestEmpty(lifecycleOwner: LifecycleOwner?, api: StatusCode, config: RequestConfig.() -> Unit, params: JSONObject): EmptyData? {
    // On the main thread, cancel this scope once the owner is destroyed
    val observer = RequestEmptyLifecycleObserver(this)
    // Kept as a flag so that the finally block removes the observer only when it was added here.
    val observed = Looper.myLooper() == Looper.getMainLooper()
    if (observed) {
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }
    try {
        val startTime = System.currentTimeMillis()
        val request =
            RequestBuilder.factory.ofService(api.code, api.name, EmptyData::class.java).configure(config).setBody(params)
        val awaitNullable = request.awaitNullable()
        val endTime = System.currentTimeMillis()
        SYLog.d(JsScope.TAG, "simpleCall: ${api} time: ${endTime - startTime} thread: ${Thread.currentThread().name} ")
        return awaitNullable
    } finally {
        if (observed) {
            removeObserverOnMain(lifecycleOwner, observer)
        }
    }
}
