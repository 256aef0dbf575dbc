/*
 * Sends one request through the shared HTTP client and reports through the caller's callback. A
 * null body becomes an empty object, and its SOA status is published as the server date. A missing
 * payload or a failed parse becomes a failure carrying a code and message. Every failure also goes
 * to the config's error callback with the time taken.
 */
package com.app.lib.network.request

import com.alibaba.fastjson.JSON
import com.app.lib.network.ZTNetwork
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.config.RequestInfo
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPException
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import org.json.JSONObject

/**
 * Sends a built request and turns its JSON answer into the response class: the field named by the
 * config's tag when one is set, otherwise the whole answer. The callback gets onSuccess or
 * onFailure, then onFinish.
 */
internal object NetCallUtils {

    fun <T> call(config: RequestConfig, request: CTHTTPRequest<JSONObject>, callback: ApiCallback2<T>, responseClass: Class<T>) {
        // Taken once, before sending, so the success and error paths both measure costTime from
        // the same point.
        val start = System.currentTimeMillis()
        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<JSONObject> {
            override fun onResponse(response: CTHTTPResponse<JSONObject>) {
                // With a tag set, an empty or null body has no payload and so ends as a server
                // error with the default code.
                val json = response.responseBean ?: JSONObject()
                // The SOA status carries the server time that ZTNetwork.collectServerDate reads.
                json.optJSONObject("ResponseStatus")?.let {
                    ZTNetwork.serverDateFlow.value = JSON.parseObject(it.toString())
                }
                val tag = config.tag
                // With no tag the whole answer is the payload; with tag "data" and answer
                // {"data":{...}} only the inner object is parsed. opt gives null for a missing
                // key.
                val payload: Any? = if (tag == null) json else json.opt(tag)
                if (payload == null) {
                    // The server's own code and message are read from the keys the config names;
                    // with no code, the client's server-error code is used.
                    val code = json.optInt(config.codeKey, CTHTTPException.ERROR_SERVER)
                    fail(config, request, start, code, json.optString(config.messageKey), RequestInfo.Type.SERVER_ERROR, callback)
                    return
                }
                // Any exception thrown while converting is caught here and reported as a parse
                // error, so it does not escape the client's callback.
                val data: T = try {
                    parse(payload, responseClass)
                } catch (e: Exception) {
                    fail(config, request, start, CTHTTPException.ERROR_PARSE, e.message, RequestInfo.Type.PARSE_ERROR, callback)
                    return
                }
                // onFinish follows onSuccess here and onFailure in fail, so it comes once on each
                // path.
                callback.onSuccess(data)
                callback.onFinish()
            }

            override fun onError(error: CTHTTPError<*>) {
                // When an exception is attached, its error code takes the place of the HTTP
                // status.
                val code = error.exception?.errorCode ?: error.statusCode
                fail(config, request, start, code, error.exception?.message, RequestInfo.Type.NETWORK_ERROR, callback)
            }
        })
    }

    private fun <T> fail(
        config: RequestConfig, request: CTHTTPRequest<*>, start: Long, code: Int, message: String?,
        type: RequestInfo.Type, callback: ApiCallback2<T>
    ) {
        // The config's error callback runs before the caller's callback, with the elapsed
        // milliseconds as costTime; fromCache and preloading keep their false defaults.
        config.errorCallback?.invoke(RequestInfo(request.url, code.toLong(), System.currentTimeMillis() - start, message, type))
        callback.onFailure(code, message)
        callback.onFinish()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(payload: Any, responseClass: Class<T>): T {
        // The checks are tried in order: a payload already of the class is returned as it is, a
        // String class gets the payload's text, a JSONObject class gets the text reparsed, and any
        // other class is parsed from the text by fastjson.
        return when {
            responseClass.isInstance(payload) -> payload as T
            responseClass == String::class.java -> payload.toString() as T
            responseClass == JSONObject::class.java -> JSONObject(payload.toString()) as T
            else -> JSON.parseObject(payload.toString(), responseClass)
        }
    }
}
