/*
 * Requests receiveSpringRights with params as the body and suspends for a
 * BusReceiveSpringResponse, which goes straight to callback.onSuccess; unlike the coupon request,
 * nothing is logged.
 */
package com.app.bus.api

import com.app.bus.api.respoonseModel.BusReceiveSpringResponse
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

suspend fun NetScope.receiveSpringRights(
    params: JSONObject,
    callback: BusZTRequestHelper.RequestCallback
) {
    AppMethodBeat.i(152356)
    val statusCode = StatusCode(20856, "receiveSpringRights")
    val config = RequestBuilder.factory.ofService(
        statusCode.code,
        statusCode.name,
        BusReceiveSpringResponse::class.java
    )
        .configure(mDefaultConfig)
        .configure(null)
        .setBody(params)

    // An exception from await skips onSuccess and the closing trace marker, which leaves the
    // failure to the caller.
    val responseModel: BusReceiveSpringResponse = config.await()
    callback.onSuccess(responseModel)
    AppMethodBeat.o(152356)
}
