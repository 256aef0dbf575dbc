package com.app.common.home.services

import android.content.Context

/**
 * Home tab services.
 */
object HomeService {
    /**
     * Hint for the monitor tab of the bottom bar; null or empty means no hint. This build has no
     * hint source, so the hint is always cleared.
     */
    @JvmStatic
    fun fetchTabHint(context: Context, callback: (String?) -> Unit) {
        callback(null)
    }
}
