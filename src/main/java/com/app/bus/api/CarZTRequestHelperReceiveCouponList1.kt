/*
 * Sends the car coupon-receive request with status code 22154 and the given JSON body, then
 * suspends until the ZTCarAPIReceiveCoupon response arrives. It passes that response to
 * callback.onSuccess and then logs it.
 */
package com.app.bus.api

import com.app.car.api.CarZTRequestHelper
import com.app.car.model.ZTCarAPIReceiveCoupon
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import org.json.JSONObject

suspend fun CarZTRequestHelper.receiveCouponList1(
    netScope: NetScope, requestobj: JSONObject, callback: CarZTRequestHelper.Callback
) {
    val sc = StatusCode(22154, "cartelReceiveCoupon")
    val builder =
        RequestBuilder.factory.ofService(sc.code, sc.name, ZTCarAPIReceiveCoupon::class.java)
            .setNetworkConfig(netScope.mDefaultConfig)
            .setRequestConfig(null)
            .setBody(requestobj)
    // If await throws, neither onSuccess nor the log runs, and the exception goes to the caller.
    val resp = await(builder)
    callback.onSuccess(resp)
    logResult(resp.toString())
}
