/*
 * Sends the given JSON body to service 22154 ("cartelReceiveCoupon"), suspends until the typed
 * response arrives, then passes it to the callback and logs it.
 */
package com.app.car.api

import com.app.car.model.ZTCarAPIReceiveCoupon
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

/**
 * 优惠券列表
 */
internal suspend fun NetScope.receiveCouponListBlock(params: JSONObject?,callback2: CarZTRequestHelper.Callback2,carZTRequestHelper: CarZTRequestHelper){
    AppMethodBeat.i(154588);
    val service = StatusCode(22154, "cartelReceiveCoupon")
    // If await throws, onSuccess, the logging and AppMethodBeat.o are all skipped, so the caller's
    // scope receives the error.
    var response : ZTCarAPIReceiveCoupon = RequestBuilder.factory
        .ofService(service.code, service.name, ZTCarAPIReceiveCoupon::class.java)
        .configure(mDefaultConfig)
        .configure(null)
        .setBody(params)
        .await()
    // The callback runs before logging, so the log line is written only after onSuccess returns.
    callback2.onSuccess(response);
    carZTRequestHelper.logResponse(response.toString());
    AppMethodBeat.o(154588);
}
