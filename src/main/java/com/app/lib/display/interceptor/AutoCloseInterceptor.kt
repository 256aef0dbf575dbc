/*
 * Runs the rest of the display chain first. Then, if the displayable's ext duration is positive,
 * it hands a Runnable and that duration to ThreadUtils.runOnUiThread. The Runnable dismisses the
 * displayable only if it is still showing, fires onDueTime and logs. The chain's Boolean result is
 * returned unchanged and does not depend on the timer.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 自动关闭拦截器
 * 
 * <p>控制弹窗的自动关闭行为，支持设置倒计时自动关闭功能。</p>
 * 
 * <p>工作流程：</p>
 * <ol>
 *   <li>获取弹窗扩展属性</li>
 *   <li>继续执行责任链</li>
 *   <li>如果 DisplayExt.duration 大于 0，启动倒计时</li>
 *   <li>倒计时结束后若弹窗仍在显示则自动关闭，并回调 onDueTime</li>
 * </ol>
 * 
 * @see com.app.lib.display.core.Interceptor2
 */
class AutoCloseInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        
        // 1. 获取当前弹窗和扩展属性
        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()
        // 2. 先执行后续责任链
        val result = chain.proceed(displayable)
        var duration = displayable.ext().duration
        // A zero or negative duration skips the timer entirely, so the displayable stays up until
        // something else closes it.
        if (duration > 0) {
            DisplayLogger.logSuccessWithKey(
                "AutoClose",
                ext,
                "开启自动关闭倒计时，定时：$duration",
            )
            // 3. 倒计时结束后在主线程关闭弹窗
            ThreadUtils.runOnUiThread(
                object : Runnable {
                    override fun run() {
                        // Skips dismissal when the displayable is already closed by another path,
                        // which also keeps onDueTime from firing in that case.
                        if (displayable.isShowing()) {
                                displayable.dismiss()
                                ext.onDueTime?.invoke(ext.key ?: "")
                        }
                        DisplayLogger.logSuccessWithKey(
                            "AutoClose",
                            ext,
                            "自动关闭倒计时结束，已关闭，耗时：$duration",
                        )
                    }
                },
                duration,
            )
        }

        // 4. 返回责任链结果
        return result
    }
}
