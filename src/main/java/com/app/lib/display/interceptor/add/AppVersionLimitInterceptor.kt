/*
 * Caps how many times a displayable may be added for each app version code. It keeps a countdown
 * in CTKVStorage that starts at ext.appVersionLimit and is decremented after each add the rest of
 * the chain accepts.
 */
package com.app.lib.display.interceptor.add

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.AppVersion
import com.app.lib.display.util.DisplayLogger
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.storage.CTKVStorage

/**
 * @description 添加时拦截app触发版本显示最大次数
 */
class AppVersionLimitInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        AppMethodBeat.i(46628)
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()
        // A non-positive limit turns the check off and hands straight to the rest of the chain.
        if (ext.appVersionLimit <= 0) {
            val process = chain.proceed(displayable)
            AppMethodBeat.o(46628)
            return process
        }
        val context = FoundationContextHolder.getApplication()
        val versionCode = AppVersion.getVersionCode(context)

        //eg:display_flybackinfotip_2491455_limit
        val key = "display_" + ext.key + "_" + versionCode + "_limit"
        // The key includes the version code, so each new version starts again from the full limit,
        // and an unset key reads as ext.appVersionLimit.
        val limit = CTKVStorage.getInstance()
            .getInt("sp_displayable", key, ext.appVersionLimit)

        val result = if (limit > 0) {
            DisplayLogger.logSuccessWithKey("AppVersionLimit", ext, "可添加，当前版本显示次数限制未命中，最大次数:${ext.appVersionLimit}")
            chain.proceed(displayable)
        } else {
            DisplayLogger.logErrorWithKey("DisplayLimitAdd", ext, "不可添加，当前版本弹窗触发显示最大次数限制，最大次数为：${ext.appVersionLimit}")
            false
        }

        // Decrements only when the chain accepted. For example, a stored 3 becomes 2, and once it
        // reaches 0 further adds are refused.
        if (result) {
            CTKVStorage.getInstance().setInt("sp_displayable", key, limit - 1)
        }

        AppMethodBeat.o(46628)
        return result
    }
}
