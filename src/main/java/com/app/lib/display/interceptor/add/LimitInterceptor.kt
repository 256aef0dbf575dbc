/*
 * Refuses an add once the displayable's stored total-display countdown, keyed only by ext.key, has
 * reached zero; otherwise it defers to the rest of the chain.
 */
package com.app.lib.display.interceptor.add

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.storage.CTKVStorage

/**
 * @description 添加时拦截app触发总次数最大次数
 */
class LimitInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        AppMethodBeat.i(45017)
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()
        if (ext.limit <= 0) {
            val process = chain.proceed(displayable)
            AppMethodBeat.o(45017)
            return process
        }

        // An unset key reads as ext.limit, so a new displayable starts with the full count; this
        // interceptor only reads the count.
        val limit = CTKVStorage.getInstance()
            .getInt("sp_displayable", "display_" + ext.key + "_limit", ext.limit)

        // Example: with ext.limit 2, a stored 0 is refused while a stored 1 proceeds.
        val result = if (limit > 0) {
            DisplayLogger.logSuccessWithKey("DisplayLimitAdd", ext, "可添加，显示次数限制未命中，最大次数:${ext.limit}")
            chain.proceed(displayable)
        } else {
            DisplayLogger.logErrorWithKey(
                "DisplayLimitAdd",
                ext,
                "不可添加，当前弹窗触发显示最大次数限制，最大次数为：${ext.limit}"
            )
            false
        }
        AppMethodBeat.o(45017)
        return result
    }
}
