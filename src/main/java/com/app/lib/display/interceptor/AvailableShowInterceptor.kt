/*
 * Ends the display chain with false when the displayable's availableShow check returns false, and
 * treats a missing check as allowed.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.core.Interceptor2

/**
 * 是否弹出拦截器
 */
class AvailableShowInterceptor : Interceptor2 {
    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        val displayable = chain.currentDisplayable()
        return if (displayable.ext.availableShow?.invoke() ?: true) {
            chain.proceed(displayable)
        } else {
            false
        }
    }
}
