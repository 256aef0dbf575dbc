/*
 * Reports failed password-related payment service calls as developer trace logs, keyed by service
 * code. Two fixed tables map each known service code to a log level, description, short code and
 * list of error codes: one table for business errors, one for framework errors. Each public entry
 * point looks up its table and drops unknown service codes. The matched entry then shapes the
 * trace name and payload, mostly through one shared payload builder.
 */
package ctrip.android.pay.foundation.util

import android.text.TextUtils

class PayPwdNetworkWriteLogError {
    companion object {
        // Business errors; codes in the whitelist are not reported
        private val logErrorMap = mapOf(
                "32007002" to NetworkErrorData("P1", "7002设置密码组件初始化失败-未知RC", "32007002", "7002", (arrayListOf(100000, 4001))),
                "31001503" to NetworkErrorData("P1", "1503验证密码组件初始化失败-未知RC", "31001503", "1503", (arrayListOf(100000, 1, 2, 3, 6))),
                "31001702" to NetworkErrorData("P1", "验证密码/短信等1702失败-未知RC", "31001702", "1702", (arrayListOf(100000, 1, 2, 3, 9, 23))),
                "31001703" to NetworkErrorData("P1", "1703风控短信验证码发送失败-未知RC", "31001703", "1703", (arrayListOf(100000, 1, 4))),
                "31001505" to NetworkErrorData("P1", "1505预下单失败(包含下发url为空)-未知RC", "31001505", "1505", (arrayListOf(100000))),
                "32000301" to NetworkErrorData("P1", "0301设置密码组件短信验证码发送失败-未知RC", "32000301", "0301", (arrayListOf(100000, 4001, 1403041, 1403040, 1403042, 1403043))),
                "32007003" to NetworkErrorData("P1", "7003设置安全手机失败-未知RC", "32007003", "7003", (arrayListOf(100000, 4001, 204, 408, 401)))
        )

        // Framework errors
        private val logErrorBaseMap = mapOf(
                "32007002" to NetworkErrorData("P2", "7002设置密码组件初始化失败-框架错误", "32007002", "7002", (arrayListOf(7002))),
                "31001503" to NetworkErrorData("P2", "1503验证密码组件初始化失败-框架错误", "31001503", "1503", (arrayListOf(7002))),
                "31001702" to NetworkErrorData("P2", "验证密码/短信等1702失败-框架错误", "31001702", "1702", (arrayListOf(7002))),
                "31001703" to NetworkErrorData("P2", "1703风控短信验证码发送失败-框架错误", "31001703", "1703", (arrayListOf(7002))),
                "31001505" to NetworkErrorData("P2", "1505预下单失败-框架错误", "31001505", "1505", (arrayListOf(7002))),
                "32000301" to NetworkErrorData("P2", "0301设置密码组件短信验证码发送失败-框架错误", "32000301", "0301", (arrayListOf(7002))),
                "32007003" to NetworkErrorData("P2", "7003设置安全手机失败-框架错误", "32007003", "7003", (arrayListOf(7002)))
        )

        /**
         * Drops the report when there is no entry or the trace name is empty. The fixed type "1"
         * and the business tag go in the top-level map, while code and message go only in the
         * nested extend map.
         */
        private fun sendWarnLog(errorData: NetworkErrorData?, traceName: String, code: String = "", message: String = "") {
            if (errorData == null) return
            if (TextUtils.isEmpty(traceName)) return
            val msg = HashMap<String, Any?>()
            msg["type"] = "1"
            msg["level"] = errorData.errorLevel
            msg["business"] = "native_payment_password"
            msg["desc"] = errorData.desc
            val extend = HashMap<String, Any?>()
            extend["serverCode"] = errorData.serverCode
            extend["code"] = code
            extend["message"] = message
            msg["extend"] = extend
            PayLogUtil.logDevTrace(traceName, msg)
        }

        fun sendWriteLogBaseRequset(serviceCode: String?, errorCode: Int?, errorMessage: String?) {
            val error = logErrorBaseMap[serviceCode] ?: return
            // Every code other than 7002, null included, goes out as a base_fail trace at the
            // entry's level, and a null code is sent as the text "null". For example, "31001503"
            // with 500 builds its trace name from short code 1503, at level P2.
            if (errorCode == null || errorCode != 7002)
                sendWarnLog(error, "o_pay_password_${ViewUtil.checkString(error.shortServerCode)}_base_fail", errorCode.toString(), ViewUtil.checkString(errorMessage))
            else {
                val extend = HashMap<String, Any?>()
                extend["serverCode"] = error.serverCode
                extend["code"] = errorCode.toString()
                extend["message"] = ViewUtil.checkString(errorMessage)
                // Code 7002 goes through the warn logger as a network_error trace at level P3
                // instead of the entry's P2.
                PayLogUtil.logDevTraceWithWarn("o_pay_password_${ViewUtil.checkString(error.shortServerCode)}_network_error", error.desc, "native_payment_password", "P3", extend, null)
            }
        }

        fun sendWriteLogRequset(serviceCode: String?, errorCode: Int?, errorMessage: String?) {
            val error = logErrorMap[serviceCode] ?: return
            // Whitelisted codes are dropped silently. For example, "31001703" with 4 is skipped,
            // while 5 is logged as a _fail trace at P1. A null whitelist lets every code through.
            if (error.whitelist?.contains(errorCode) == true) return
            sendWarnLog(error, "o_pay_password_${ViewUtil.checkString(error.shortServerCode)}_fail", errorCode.toString(), ViewUtil.checkString(errorMessage))
        }
    }
}
