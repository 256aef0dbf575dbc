package ctrip.android.pay.foundation.callback

/**
 * Receives a Result and may answer with a value.
 */
interface ResultCallback<R, T> {
    fun onResult(result: Result<T?>?): R?
}
