/*
 * Throwable handler for the spring-rights request that ignores the error's details and just calls
 * callback.onFailed.
 */
package com.app.bus.api

import com.tencent.matrix.trace.core.AppMethodBeat

class ReceiveSpringRightsFailure(private val callback: BusZTRequestHelper.RequestCallback) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppMethodBeat.i(154409)
        callback.onFailed()
        AppMethodBeat.o(154409)
    }
}
