package com.app.base.core.api2.request

import com.app.lib.network.config.RequestConfig
import com.app.lib.network.request.RequestBuilder
import org.json.JSONObject

/**
 * A service call for coroutines: ZTRequest.build(code, method, Response::class.java)
 * .config(mDefaultConfig).addParams(params).await(). It is sent by the network core's RequestBuilder
 * (base address, common headers and head extensions of ZTNetwork's config).
 */
class ZTRequest<T> private constructor(internal val builder: RequestBuilder<T>) {

    /** Applies the config block (none when null); blocks run in the order given. */
    fun config(config: (RequestConfig.() -> Unit)?): ZTRequest<T> {
        builder.configure(config)
        return this
    }

    /** Adds every field of the object to the body (none when it is null). */
    fun addParams(params: JSONObject?): ZTRequest<T> {
        params?.keys()?.forEach { key -> builder.addParam(key, params.opt(key)) }
        return this
    }

    fun cancel() {
        builder.cancel()
    }

    companion object {
        @JvmStatic
        fun <T> build(serviceCode: Int, method: String, responseClass: Class<T>): ZTRequest<T> {
            return ZTRequest(RequestBuilder.ofService(serviceCode, method, responseClass))
        }
    }
}
