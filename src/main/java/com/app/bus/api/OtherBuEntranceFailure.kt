/*
 * Turns a thrown error into a plain failure callback, discarding the exception itself.
 */
package com.app.bus.api

internal class OtherBuEntranceFailure(
    private val callback: BusZTRequestHelper.RequestCallback,
) : Function1<Throwable, Unit> {

    override fun invoke(th: Throwable) {
        callback.onFailed()
    }
}
