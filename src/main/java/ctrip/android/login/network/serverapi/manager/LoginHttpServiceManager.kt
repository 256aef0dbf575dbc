package ctrip.android.login.network.serverapi.manager

/**
 * HTTP requests of the sign-in service.
 */
class LoginHttpServiceManager {

    /**
     * The end of a sign-in HTTP request. The data may be null; callers declare T with or without the null
     * mark, so T is read covariantly.
     */
    interface CallBack<out T> {
        fun onSuccess(data: @UnsafeVariance T?)

        fun onFailed()
    }
}
