/*
 * Adapts a RequestCallback into a Throwable handler; the error itself is dropped, and only
 * onFailed is called.
 */
package com.app.bus.api

import com.tencent.matrix.trace.core.AppMethodBeat

class ReceiveNewerProtectRightsFailure(private val callback: BusZTRequestHelper.RequestCallback) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppMethodBeat.i(169468)
        callback.onFailed()
        AppMethodBeat.o(169468)
    }
}
