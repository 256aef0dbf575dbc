/*
 * Rejects a displayable whose showInPage page DisplayManager reports as unavailable. It logs the
 * failure and returns false without calling the rest of the chain.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger

/**
 * 页面定义流式拦截器
 * 验证Displayable所在页面是否可用
 */
class PageDefineInterceptor : Interceptor2 {
    
    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext
        val pageTag = ext.showInPage
        // 检查页面是否可用
        if (pageTag != null && !DisplayManager.isPageAvailable(pageTag)) {
            DisplayLogger.logErrorWithKey("PageDefine", ext, "[${ext.showInPage}] - [${displayable::class.java.simpleName}] 页面匹配失败，页面不可用")
            return false
        }
        
        // 页面可用，继续流式处理
        DisplayLogger.logSuccessWithKey("PageDefine", ext, "[${ext.showInPage}] - [${displayable::class.java.simpleName}] 页面匹配正常")
        // Also reached when showInPage is null. In that case no page is checked, and the success
        // log prints null as the tag.
        return chain.proceed(displayable)
    }
}
