/*
 * Adapts a Callback2 into a (Throwable) -> Unit that discards the Throwable and only calls
 * onFailed.
 */
package com.app.car.api

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * failure handler
 */
internal fun receiveCouponFailureHandler(callback2: CarZTRequestHelper.Callback2): (Throwable) -> Unit {
    var T : (Throwable) -> Unit
        = {
        AppMethodBeat.i(152345);
        callback2.onFailed();
        AppMethodBeat.o(152345);
    }
    return T
}
