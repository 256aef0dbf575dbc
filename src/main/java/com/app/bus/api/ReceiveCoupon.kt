/*
 * Sends a receiveCoupon service request with params as the body, suspends until the reply is
 * parsed as BusReceiveCouponResponse, then passes it to callback.onSuccess and logs its toString.
 */
package com.app.bus.api

import com.app.bus.api.respoonseModel.BusReceiveCouponResponse
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

suspend fun NetScope.receiveCoupon(
    params: JSONObject,
    callback: BusZTRequestHelper.RequestCallback,
    busZTRequest: BusZTRequestHelper
) {
    AppMethodBeat.i(130911)
    val statusCode = StatusCode(19833, "receiveCoupon")
    val config = RequestBuilder.factory.ofService(
        statusCode.code,
        statusCode.name,
        BusReceiveCouponResponse::class.java
    )
        .configure(mDefaultConfig)
        .configure(null)
        .setBody(params)

    // If await throws, the lines below are skipped, so the callback and the log run only for a
    // parsed reply.
    val responseModel: BusReceiveCouponResponse = config.await()
    callback.onSuccess(responseModel)
    busZTRequest.logResponse(responseModel.toString())
    AppMethodBeat.o(130911)
}
