package ctrip.android.pay.foundation.http

import ctrip.android.httpv2.CTHTTPError

/**
 * The answer to a pay HTTP request: the response, or the network error.
 */
interface PayHttpCallback<T> {
    fun onSucceed(response: T?)

    fun onFailed(error: CTHTTPError<*>?)
}
