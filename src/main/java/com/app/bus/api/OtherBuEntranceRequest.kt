/*
 * Fetches the index product line model in a coroutine. It sends whatever JSON object the shared
 * reference holds when the request is built, passes the result to the callback, then logs it
 * through the helper.
 */
package com.app.bus.api

import com.app.bus.model.BusIndexProductLineModel
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class OtherBuEntranceRequest(
    private val params: Ref.ObjectRef<JSONObject>,
    private val callback: BusZTRequestHelper.RequestCallback,
    private val helper: BusZTRequestHelper
) {

    suspend fun fetch(scope: NetScope) {
        val statusCode = StatusCode(19833, "getIndexProductLine")
        // params.element is read only here, so reassigning the reference after this point does not
        // change this request's body.
        val obj = RequestBuilder.create(statusCode.code, statusCode.name, BusIndexProductLineModel::class.java)
            .configure(scope.mDefaultConfig).configure(null).setBody(params.element)
        val body = obj.await()
        callback.onSuccess(body)
        helper.logResponse(body.toString())
    }
}
