package ctrip.android.pay.foundation.provider

/**
 * Result of a request sent through IVerifyNetworkProvider.
 */
interface PayHttpAdapterCallback<T> {
    fun onSucceed(result: T?)

    fun onFailed(msg: String?, code: Int?)
}
