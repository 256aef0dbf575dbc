/*
 * Requests ncpReceive with params as the body, suspends until the reply is parsed into
 * BusNewerProtectReceive, then hands it to callback.onSuccess before logging its toString through
 * busZTRequest.
 */
package com.app.bus.api

import com.app.bus.model.BusNewerProtectReceive
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

suspend fun NetScope.receiveNewerProtectRights(
    params: JSONObject,
    callback: BusZTRequestHelper.RequestCallback,
    busZTRequest: BusZTRequestHelper
) {
    AppMethodBeat.i(139527)
    val statusCode = StatusCode(20856, "ncpReceive")
    val config = RequestBuilder.factory.ofService(
        statusCode.code,
        statusCode.name,
        BusNewerProtectReceive::class.java
    )
        .configure(mDefaultConfig)
        .configure(null)
        .setBody(params)

    // On the success path only: if await throws, onSuccess and logResponse are skipped and the
    // error propagates to the caller.
    val busNewerProtectReceive: BusNewerProtectReceive = config.await()
    callback.onSuccess(busNewerProtectReceive)
    busZTRequest.logResponse(busNewerProtectReceive.toString())
    AppMethodBeat.o(139527)
}
