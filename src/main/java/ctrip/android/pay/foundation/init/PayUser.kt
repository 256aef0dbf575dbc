package ctrip.android.pay.foundation.init

import ctrip.foundation.config.AppInfoConfig

/**
 * Who is paying, as the pay requests name them in their cookies.
 */
object PayUser {
    /**
     * The signed-in user's id, or "" when nobody is signed in.
     */
    @JvmStatic
    fun getUserId(): String {
        return AppInfoConfig.getUserId() ?: ""
    }

    /**
     * The uid the pay service gives a buyer without an account. This client gets none from the
     * service, so it is empty.
     */
    @JvmStatic
    fun getPaymentUid(): String {
        return ""
    }
}
