/*
 * Blocks an add until the current time passes a next-available timestamp stored for the
 * displayable, and otherwise defers to the rest of the chain.
 */
package com.app.lib.display.interceptor.add

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.storage.CTKVStorage

/**
 * @description 在添加时拦截不满足时间限制的弹窗
 */
class TimeoutInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        AppMethodBeat.i(46978)
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()
        // A non-positive ext.timeout disables the check, and here the timeout value is used only
        // for this test.
        if (ext.timeout <= 0L) {
            val process = chain.proceed(displayable)
            AppMethodBeat.o(46978)
            return process
        }

        val timeoutKey = "display_${ext.key}_timeout"
        // A missing timestamp reads as 0, so a displayable with no stored time passes.
        val nextAvailableTime =
            CTKVStorage.getInstance().getLong("sp_displayable", timeoutKey, 0L)

        // The comparison is strict, so at exactly nextAvailableTime the add is still refused.
        val result = if (System.currentTimeMillis() > nextAvailableTime) {
            DisplayLogger.logSuccessWithKey("DisplayTimeoutAdd", ext, "未命中超时时间限制")
            chain.proceed(displayable)
        } else {
            DisplayLogger.logErrorWithKey(
                "DisplayTimeoutAdd",
                ext,
                "不满足时间限制，未添加，下一次可用时间:${nextAvailableTime}"
            )
            false
        }
        AppMethodBeat.o(46978)
        return result
    }
}
