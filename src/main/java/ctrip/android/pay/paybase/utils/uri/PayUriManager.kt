/*
 * Wraps the host's PayUriConfig so that each open call first runs the registered interceptors in
 * the order they were added, then the config's default interceptor. The first one to return true
 * ends the call with true. Otherwise the call goes to the config, and a missing config or a null
 * answer yields false.
 */
package ctrip.android.pay.paybase.utils.uri

import android.content.Context

/**
 * Opens the pay module's jumps through the host's PayUriConfig. Registered interceptors, then the
 * config's default interceptor, may take a jump over first. With no config nothing opens.
 */
class PayUriManager(private val impl: PayUriConfig?) {
    /**
     * Keeps registration order, with no nulls and no duplicates by equals.
     */
    private val interceptors: MutableList<PayUriInterceptor> = mutableListOf()

    fun getImpl(): IPayUriConfig? {
        return impl
    }

    fun registerUriCallback(interceptor: PayUriInterceptor?) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    fun unRegisterUriCallback(interceptor: PayUriInterceptor?) {
        interceptors.remove(interceptor)
    }

    private fun intercepted(context: Context?, uri: String?): Boolean {
        // The loop walks a copy, so an interceptor that registers or unregisters during its own
        // call does not upset the iteration.
        for (interceptor in interceptors.toList()) {
            if (interceptor.interceptUri(context, uri)) {
                return true
            }
        }
        // The default interceptor is fetched from the config on every check and runs last. No
        // config or no default interceptor means the jump is not intercepted.
        return impl?.initDefaultUriInterceptor()?.interceptUri(context, uri) ?: false
    }

    fun openUri(context: Context?, uri: String?): Boolean {
        if (intercepted(context, uri)) {
            return true
        }
        return impl?.openUri(context, uri) ?: false
    }

    /**
     * Only url is checked by the interceptors; the title and loading arguments go to the config
     * alone.
     */
    fun openUri(context: Context?, url: String?, title: String?, pageName: String?,
                isHideNavBar: Boolean?, isShowLoading: Boolean?, loadingTips: String?): Boolean {
        if (intercepted(context, url)) {
            return true
        }
        return impl?.openUri(context, url, title, pageName, isHideNavBar, isShowLoading, loadingTips) ?: false
    }

    fun walletHybirdPath(): String? {
        return impl?.walletHybirdPath()
    }
}
