/*
 * Failure handler that discards the throwable and only calls callback.onFailed, with Matrix trace
 * markers around it.
 */
package com.app.bus.api

import com.tencent.matrix.trace.core.AppMethodBeat

class ReceiveCouponFailure(private val callback: BusZTRequestHelper.RequestCallback) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppMethodBeat.i(160484)
        callback.onFailed()
        AppMethodBeat.o(160484)
    }
}
