/*
 * Applies a per-page show limit through the decorator that DisplayManager returns for showInPage.
 * Light displayables skip the limit. Other displayables need a decorator that can show more, or
 * the chain ends with false. A consumed show is logged only when the rest of the chain returns
 * true.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger

/**
 * 页面限制流式拦截器
 * 检查页面显示次数限制
 */
class PageLimitInterceptor : Interceptor2 {
    
    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext
        val pageTag = ext.showInPage
        
        // 1. 获取Decorator
        val decorator = DisplayManager.getPageDecorator(pageTag)
        
        // 2. 特殊弹窗(isLight)立即显示，不扣除页面显示次数
        if (ext.isLight) {
            DisplayLogger.logSuccessWithKey("PageLimit", ext,
                "当前为特殊弹窗，立即显示，不扣除 [$pageTag] 页面显示次数，当前已显示${decorator?.showCount}次")
            return chain.proceed(displayable)
        }
        
        // 3. 检查页面显示次数是否已满（无Decorator时同样视为不可显示）
        if (decorator == null || !decorator.canShowMore()) {
            // A missing decorator is treated like a full page, so a showInPage with no decorator
            // blocks every non-light displayable.
            DisplayLogger.logErrorWithKey("PageLimit", ext,
                "显示失败，$pageTag 页面已达显示次数限制, 已显示次数:${decorator?.showCount}, 最大:${decorator?.maxShowCount()}")
            return false
        }
        
        // 4. 页面可显示，通过
        DisplayLogger.logSuccessWithKey("PageLimit", ext,
            "[$pageTag] 页面可显示次数未满，已显示次数: ${decorator.showCount}, 最大次数:${decorator.maxShowCount()}")
        
        // showCount is read before and after this call, but this method only logs it and never
        // changes it.
        val result = chain.proceed(displayable)
        
        // 5. 显示成功时记录页面消耗一次显示
        if (result) {
            DisplayLogger.logSuccessWithKey("PageLimit", ext,
                "[$pageTag] 页面消耗一次显示, 已显示次数: ${decorator.showCount}, 最大次数:${decorator.maxShowCount()}")
        }
        
        return result
    }
}
