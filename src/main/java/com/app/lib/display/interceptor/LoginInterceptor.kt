/*
 * Passes a displayable on only when the login state in DisplayManager.config matches its needLogin
 * setting. A mismatch is logged and thrown as DisplayNeedRemoveException instead of returning
 * false.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Interceptor2
import com.app.lib.display.exception.DisplayNeedRemoveException
import com.app.lib.display.util.DisplayLogger

/**
 * 登录检查流式拦截器
 * 检查Displayable的登录状态要求
 */
class LoginInterceptor : Interceptor2 {
    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext
        if (ext.needLogin == null) {
            return chain.proceed(displayable)
        }
        val config = DisplayManager.config
        
        // 检查登录状态匹配
        if (config?.isLogin != ext.needLogin) {
            // A null config gives a null isLogin, which never equals a non-null needLogin, so this
            // path also throws.
            DisplayLogger.logErrorWithKey("DisplayLogin", ext, "当前显示器仅在${if (ext.needLogin==true) "已" else "未"}登录下显示")
            throw DisplayNeedRemoveException()
        }
        
        return chain.proceed(displayable)
    }
}
