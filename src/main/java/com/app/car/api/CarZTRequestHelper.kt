package com.app.car.api

import com.app.base.utils.SYLog
import org.json.JSONObject
import java.io.Serializable

/**
 * The car requests: each runs in the global car scope and answers its callback once, with the
 * service's answer or with a failure.
 */
class CarZTRequestHelper {

    interface Callback2 {
        fun onSuccess(response: Serializable)

        fun onFailed()
    }

    /** The callback of the bus pages' coupon requests: the answer to onSuccess, a failure to onFailed. */
    interface Callback : Callback2

    /** Receives the coupons the params name. */
    fun receiveCouponList(params: JSONObject?, callback2: Callback2) {
        CarScope(null).launch { receiveCouponListBlock(params, callback2, this@CarZTRequestHelper) }
            .catch(receiveCouponFailureHandler(callback2))
    }

    fun logResponse(response: String) {
        SYLog.d("CarZTRequestHelper", response)
    }

    fun logResult(response: String) = logResponse(response)
}
