/*
 * Limits how many times a displayable may be shown in total, keeping a remaining count per ext.key
 * in key-value storage. The stored count is checked before the rest of the chain runs. It is
 * decremented only when the downstream chain reports success, so refused or failed attempts use up
 * nothing.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import ctrip.foundation.storage.CTKVStorage

/**
 * 限制总显示次数拦截
 */
class DisplayLimitInterceptor : Interceptor2 {

    companion object {
        private const val TAG = "DisplayLimit"
    }

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {

        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()

        if (ext.limit <= 0) {
            // 未设置限制，直接放行
            return chain.proceed(displayable)
        }

        // A missing entry defaults to ext.limit. With limit 3, successive shows store 2, 1 and 0,
        // and the fourth attempt is refused. Once a count is stored, a later change to ext.limit
        // does not alter it.
        val displayLimit = CTKVStorage.getInstance().getInt(
            "sp_displayable",
            "display_${ext.key}_limit",
            ext.limit
        )

        if (displayLimit <= 0) {
            // 已经不足，直接放弃
            DisplayLogger.logErrorWithKey(TAG, ext, "当前弹窗触发显示最大次数限制，最大次数为：${ext.limit}")
            return false
        }

        // 尝试显示
        val proceed = chain.proceed(displayable)
        // Decrements from the value read before proceeding, so only a successful show costs one.
        if (proceed) {
            CTKVStorage.getInstance().setInt(
                "sp_displayable",
                "display_${ext.key}_limit",
                displayLimit - 1
            )
            DisplayLogger.logSuccessWithKey(
                TAG,
                ext,
                "显示正常，当前显示次数还剩：${displayLimit - 1}，最大次数:${ext.limit}"
            )
        }
        return proceed
    }
}
