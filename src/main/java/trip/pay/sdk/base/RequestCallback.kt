/*
 * Generic request listener with start, progress, failure and success hooks; the progress and
 * result values may be null.
 */
package trip.pay.sdk.base

/**
 * 回调接口
 */
interface RequestCallback<T> {
    fun onStart()
    fun onProgress(progress: Int?)
    fun onFailure(exception: Exception?)
    fun onSuccess(result: T?)
}
