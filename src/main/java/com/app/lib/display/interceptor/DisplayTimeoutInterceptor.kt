/*
 * Enforces a minimum gap between shows of a displayable, storing per ext.key the earliest time in
 * epoch milliseconds that the next show is allowed. A missing entry reads 0, so the first show
 * passes. The stored time advances only after the downstream chain reports success.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import ctrip.foundation.storage.CTKVStorage

/**
 * 时间间隔拦截
 */
class DisplayTimeoutInterceptor : Interceptor2 {

    companion object {
        private const val TAG = "DisplayTimeout"
    }

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {

        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()

        if (ext.timeout <= 0) {
            return chain.proceed(displayable)
        }

        val displayTimeout = CTKVStorage.getInstance().getLong(
            "sp_displayable",
            "display_${ext.key}_timeout",
            0
        )
        val currentTimeMillis = System.currentTimeMillis()
        // A stored time equal to the current time still blocks the show.
        if (currentTimeMillis <= displayTimeout) {
            DisplayLogger.logErrorWithKey(TAG, ext, "不满足时间限制，显示结束于:$displayTimeout")
            return false
        }

        // 尝试显示
        val proceed = chain.proceed(displayable)

        if (proceed) {
            // 当显示成功时，设置下次最低显示时间
            val nextTimeout = System.currentTimeMillis() + (ext.timeout * 1000)
            CTKVStorage.getInstance().setLong("sp_displayable", "display_${ext.key}_timeout", nextTimeout)
            DisplayLogger.logSuccessWithKey(TAG, ext, "显示体已显示，下一次时间：$nextTimeout")
        }

        return proceed
    }
}
