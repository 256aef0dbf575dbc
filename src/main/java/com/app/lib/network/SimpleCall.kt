package com.app.lib.network

import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import org.json.JSONObject

/**
 * Calls the service api with params as the body and returns the response parsed as T, or null
 * when the call fails or gives no data.
 */
suspend inline fun <reified T> simpleCall(api: StatusCode, params: JSONObject): T? =
    RequestBuilder.ofService(api.code, api.name, T::class.java).setBody(params).awaitNullable()
