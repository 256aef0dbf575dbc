/*
 * Wraps a ZTService call whose key is built from a StatusCode's code and name, holding a
 * RequestConfig and the JSON params sent with it. Callers are expected to set config first,
 * because its contentType decides how addJsonParams stores the JSON, and then start one of the
 * realCall overloads. Each realCall stores the id returned by call, and cancel or close uses that
 * id to detach the callback through the application's ruleServer.
 */
package com.app.base.core.scope

import com.app.base.BaseApplication
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.utils.SYLog
import com.app.jsc.ZTService
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.request.ApiCallback2
import com.app.lib.network.status.StatusCode
import java.io.Closeable
import org.json.JSONObject

class ZTServiceRequest(api: StatusCode) : ZTService(api.code.toString(), api.name), Closeable {
    private val mConfig: RequestConfig = RequestConfig()

    var callId: Long? = 0L

    fun addJsonParams(jsonParams: JSONObject?): ZTServiceRequest {
        if (jsonParams == null) {
            return this
        }
        // With no contentType the given object replaces the params wholesale; otherwise it is
        // nested under that key, so contentType "body" yields {"body": {...}} inside the existing
        // params.
        if (mConfig.contentType == null) {
            mParams = jsonParams
        } else {
            mParams.put(mConfig.contentType!!, jsonParams)
        }
        return this
    }

    fun cancel() {
        SYLog.d(JsScope.TAG, "cancel-success: $callId ${Thread.currentThread().name}")
        // Clearing callId makes a second cancel or close a no-op; before any realCall the id is 0,
        // which is still passed to breakCallback.
        callId?.let {
            BaseApplication.getApp().ruleServer.breakCallback(it)
            callId = null
        }
    }

    override fun close() {
        cancel()
    }

    fun config(block: ((RequestConfig) -> Unit)? = null): ZTServiceRequest {
        block?.invoke(mConfig)
        return this
    }

    val params: JSONObject
        get() = mParams

    fun <T> realCall(apiCallback: ServiceCallback<T>) {
        callId = call(apiCallback)
    }

    // Reified so the anonymous ServiceCallback keeps the concrete result type
    inline fun <reified T : Any?> realCall(apiCallback: ApiCallback2<T?>) {
        val callback = object : ServiceCallback<T?>() {
            override fun onError(error: TZError?) {
                super.onError(error)
                // A null TZError reaches neither onFailure nor onSuccess, so the ApiCallback2
                // hears nothing in that case.
                error?.let { apiCallback.onFailure(error.code, error.message) }
            }

            override fun onSuccess(t: T?) {
                apiCallback.onSuccess(t)
            }
        }
        callId = call(callback)
    }
}
