package com.app.base.core.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.app.base.core.api.config.ZTExtensionConfig
import com.app.base.core.api.config.ZTHttpUrlConfig
import com.app.base.core.api.res.ZTBaseResponse
import com.app.lib.network.ZTNetwork
import com.app.lib.network.config.RequestSpec
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import org.json.JSONObject

/**
 * One call of a server service, by service code and method, answered as the given class:
 * ZTRequest.build(code, method, Response::class.java).addParam(k, v).call(callback). It is posted
 * as JSON to base + "/" + code + "/json/" + method, with the app's common headers and head
 * extensions (ZTNetwork's config); subclasses may add extensions through appendExtraExtensions.
 */
open class ZTRequest<T>(
    private val serviceCode: String,
    private val method: String,
    private val responseClass: Class<T>
) {

    private val params = JSONObject()
    private val headers = HashMap<String, String>()
    private var request: CTHTTPRequest<T>? = null
    private var cacheConfig: CTHTTPClient.CacheConfig? = null

    /** Hook for extension fields of this request's head; none by default. */
    open fun appendExtraExtensions(extensionConfig: ZTExtensionConfig) {
    }

    fun addParam(key: String, value: Any?): ZTRequest<T> {
        params.put(key, value)
        return this
    }

    /** Adds every field of the object (none when it is null). */
    fun addParams(values: JSONObject?): ZTRequest<T> {
        values?.keys()?.forEach { key -> params.put(key, values.opt(key)) }
        return this
    }

    fun addHeader(key: String, value: String): ZTRequest<T> {
        headers[key] = value
        return this
    }

    /** Answers from (and stores to) the client's cache as the config says. */
    fun cacheConfig(config: CTHTTPClient.CacheConfig?): ZTRequest<T> {
        cacheConfig = config
        return this
    }

    /**
     * Sends the request: a ZTBaseResponse answer whose resultCode is not 1 goes to onError(resultCode,
     * resultMessage), no answer to onError(-999, ""), any other answer to onSuccess.
     */
    fun call(callback: ApiCallback<in T>?): ZTRequest<T> {
        return call(null, callback)
    }

    /** As call(callback), but every answer goes to onSuccess whatever its resultCode. */
    fun callWithoutResultCode(callback: ApiCallback<in T>?): ZTRequest<T> {
        return send(null, callback, false)
    }

    /** As call(callback); with an owner, the request is cancelled and the answer dropped once it is destroyed. */
    fun call(owner: LifecycleOwner?, callback: ApiCallback<in T>?): ZTRequest<T> {
        return send(owner, callback, true)
    }

    private fun send(owner: LifecycleOwner?, callback: ApiCallback<in T>?, withResultCode: Boolean): ZTRequest<T> {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel()
            }
        }
        if (owner != null) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return this
            }
            owner.lifecycle.addObserver(observer)
        }
        val spec = networkSpec()
        val baseUrl = spec?.getUrl() ?: ZTHttpUrlConfig.getBaseUrl()
        val allHeaders = HashMap<String, String>()
        val extensions = ArrayList<CTHTTPRequest.SOAExtension>()
        if (spec != null) {
            allHeaders.putAll(spec.getHeaders())
            extensions.addAll(spec.getExtensions())
        }
        allHeaders.putAll(headers)
        appendExtraExtensions(ZTExtensionConfig(extensions))

        val httpRequest = CTHTTPRequest.buildHTTPRequest("$baseUrl/$serviceCode/json/$method",
            JSON.parseObject(params.toString()), responseClass)
            .httpHeaders(allHeaders)
            .setSOAExtensions(extensions)
            .setCallbackToMainThread(true)
            .cacheConfig(cacheConfig)
        request = httpRequest
        CTHTTPClient.getInstance().sendRequest(httpRequest, object : CTHTTPCallback<T> {
            private fun dropped(): Boolean {
                return callback == null || owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED
            }

            override fun onResponse(response: CTHTTPResponse<T>) {
                owner?.lifecycle?.removeObserver(observer)
                if (!dropped()) {
                    val bean = response.responseBean
                    when {
                        !withResultCode -> callback!!.onSuccess(bean)
                        bean == null -> callback!!.onError(-999, "")
                        bean is ZTBaseResponse && bean.resultCode != 1 -> callback!!.onError(bean.resultCode, bean.resultMessage)
                        else -> callback!!.onSuccess(bean)
                    }
                    callback.onFinish()
                }
            }

            override fun onError(error: CTHTTPError<*>) {
                owner?.lifecycle?.removeObserver(observer)
                if (!dropped()) {
                    callback!!.onError(error.statusCode, error.exception?.message ?: "网络请求失败，请稍后再试")
                    callback.onFinish()
                }
            }
        })
        return this
    }

    fun cancel() {
        request?.let { CTHTTPClient.getInstance().cancelRequest(it) }
    }

    companion object {
        @JvmStatic
        fun <T> build(serviceCode: String, method: String, responseClass: Class<T>): ZTRequest<T> {
            return ZTRequest(serviceCode, method, responseClass)
        }

        /** The app's network config, or null before the network set-up task has run. */
        private fun networkSpec(): RequestSpec? {
            return try {
                ZTNetwork.getNetworkConfig()
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
        }
    }
}
