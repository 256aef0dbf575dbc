/*
 * Performs one request decoded into OrderCModel. While on the main thread it registers a lifecycle
 * observer so the calling scope is cancelled when the owner is destroyed, and it removes the
 * observer once the await ends. The time from building the request to its completion is logged,
 * and the result may be null.
 */
package com.app.common.order.experimentc

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.JsScope
import com.app.base.core.scope.removeObserverOnMain
import com.app.base.utils.SYLog
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun CoroutineScope.requestOrders(lifecycleOwner: LifecycleOwner?, api: StatusCode, config: RequestConfig.() -> Unit, params: JSONObject): com.app.common.order.experimentc.model.OrderCModel? {
    // On the main thread, cancel this scope once the owner is destroyed
    val observer = RequestOrdersLifecycleObserver(this)
    if (Looper.myLooper() == Looper.getMainLooper()) {
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }
    val startTime = System.currentTimeMillis()
    val request =
        RequestBuilder.factory.ofService(api.code, api.name, com.app.common.order.experimentc.model.OrderCModel::class.java).configure(config).setBody(params)
    // The finally block runs the removal whether the await returns, throws or is cancelled; on a
    // throw, the log below is skipped.
    val awaitNullable = try {
        request.awaitNullable()
    } finally {
        removeObserverOnMain(lifecycleOwner, observer)
    }
    val endTime = System.currentTimeMillis()
    SYLog.d(JsScope.TAG, "simpleCall: ${api} time: ${endTime - startTime} thread: ${Thread.currentThread().name} ")
    return awaitNullable
}
