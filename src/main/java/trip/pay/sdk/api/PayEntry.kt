package trip.pay.sdk.api

import android.app.Activity
import trip.pay.sdk.handler.ThreeDSHandler
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.support.EnvironmentCheck

/**
 * 支付入口类
 *
 * 接口描述: 第三方app调用的支付入口类，用于启动threeds支付。
 * 输入参数:
 *   - activity: Activity - 上下文对象
 *   - payTokenString: String - 支付token字符串
 *   - extInfoString: String - 扩展信息，可为null
 *   - callback: ResultCallback2 - 支付结果回调
 * 结果数据说明: 参数校验失败时通过callback回调返回错误信息
 */
class PayEntry {
    /**
     * 第三方app调用的支付入口类
     * 用于启动支付流程
     */

    companion object Launcher {
        /**
         * 启动支付流程，不带扩展信息
         * @param activity 上下文
         * @param payTokenString 支付token
         * @param callback 支付结果回调
         */
        fun startSimple(activity: Activity?, payTokenString: String?, callback: ResultCallback2?) {
            // Same as start with no extension info.
            start(activity, payTokenString, null, callback)
        }

        /**
         * No callback fires when the environment check fails or activity is null; otherwise the
         * callback gets a parameter error or, later, the result.
         */
        fun start(activity: Activity?, payTokenString: String?, extInfoString: String?, callback: ResultCallback2?) {
            if (EnvironmentCheck.checkRapid()) return

            val context = activity
            if (context == null) {
                // Only a trace is logged; the callback is not invoked.
                Analytics.trace("o_trippay_entry_activity_illegal", "activity null")

                return
            }

            val handler = ThreeDSHandler(context, callback)
            // handleParams has already reported any error to the callback, so the page starts only
            // on success.
            if (handler.handleParams(payTokenString, extInfoString)) {
                handler.launch(context)
            }
        }
    }
}
