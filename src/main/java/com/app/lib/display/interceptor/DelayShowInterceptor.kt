/*
 * Suspends the calling coroutine for ext.delay milliseconds before passing the displayable down
 * the chain, so every later interceptor runs only after the wait; a delay of zero or less proceeds
 * at once.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import kotlinx.coroutines.delay

/**
 * 延迟显示拦截器
 * 
 * <p>实现弹窗的延迟显示功能，在指定时间后再展示弹窗。</p>
 * 
 * <p>主要功能：</p>
 * <ul>
 *   <li>读取弹窗的延迟时间配置（delay 字段）</li>
 *   <li>如果设置了延迟时间，使用协程延迟执行</li>
 *   <li>延迟结束后继续执行后续的显示链路</li>
 * </ul>
 * 
 * @see Interceptor2 责任链拦截器接口
 */
class DelayShowInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        
        // 1. 检查延迟配置
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()
        // With delay 300 this logs, suspends about 300 ms, logs again and then proceeds;
        // cancelling the coroutine during the wait stops the chain here.
        if (ext.delay > 0) {
            DisplayLogger.logSuccessWithKey(
                "DelayShow",
                ext,
                "延迟显示，将延迟：${ext.delay}",
            )
            // 2. 协程延迟执行
            delay(ext.delay)
            DisplayLogger.logSuccessWithKey(
                "DelayShow",
                ext,
                "延迟结束，已延迟：${ext.delay}",
            )
        }
        

        // 3. 继续执行责任链
        return chain.proceed(displayable)
    }
}
