package ctrip.android.pay.paybase.utils.uri

import android.content.Context

/**
 * Registered on PayUriManager to take over a jump before it is opened.
 */
interface PayUriInterceptor {
    /**
     * Returns true when the uri was handled here and must not be opened.
     */
    fun interceptUri(context: Context?, uri: String?): Boolean
}
