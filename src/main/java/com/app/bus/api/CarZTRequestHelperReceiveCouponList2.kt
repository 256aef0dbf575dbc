/*
 * Adapts a Throwable handler to the callback, reporting any error only through onFailed.
 */
package com.app.bus.api

import com.app.car.api.CarZTRequestHelper

class CarZTRequestHelperReceiveCouponList2(
    private val callback: CarZTRequestHelper.Callback,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        callback.onFailed()
    }
}
