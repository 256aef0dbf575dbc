/*
 * Holds shared HTTP header values as mutable state in one singleton: page and payment trace ids, a
 * package id, and a DeviceInfo filled once when the object initializes. initCommonParams sets
 * pageTraceId and paymentPkgId at the start of a payment call and logs it. clearTraceId later
 * resets only the two trace ids.
 */
package ctrip.android.pay.foundation.http

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.http.model.DeviceInfo
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.util.ViewUtil.customTry
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.NetworkStateUtil
import java.util.Date

/**
 * desc: 所有http相关通用参数收口
 */
object PayHttpServerHelper {

    @JvmStatic
    var pageTraceId: String? = ""    // 页面头部数据
    @JvmStatic
    var paymentTraceId: String? = "" // 接口头部数据
    @JvmStatic
    var paymentPkgId: String? = ""   // 支付通用包id
    var isDeviceSupportFinger = false
    var keyGUID: String? = ""
    /**
     * 根据TraceId的生成规则随机生成TraceId
     */
    private val traceid: String
        /**
         * Each read builds a new id by walking the 36-character pattern. Every x or y becomes one
         * hex digit, and hyphens and the 2 are copied unchanged.
         */
        private get() {
            AppMethodBeat.i(182594)
            // 0到15的值会被转换为0到F的char类型
            var dec = Date().time
            val builder = StringBuilder()
            val chars = "xxxxxxxx-xxxx-2xxx-yxxx-xxxxxxxxxxxx".toCharArray()
            for (c in chars) {
                // Adding a random value from 0 to under 16 and taking mod 16 gives 0 to 15, and
                // toLong drops the fraction.
                val mod = ((dec + 16 * Math.random()) % 16).toLong()
                // Dropping one hex digit of the timestamp per character mixes time into the early
                // characters. Once dec reaches zero, only randomness is left.
                dec = Math.floorDiv(dec, 16L)
                if (c == 'x' || c == 'y') {
                    customTry {
                        // For y, (mod and 7) or 8 forces 8 to 15. For example, 3 becomes 11,
                        // written as b.
                        builder.append(java.lang.Long.toHexString(if (c == 'x') mod else mod and 7L or 8L))
                    }
                } else {
                    builder.append(c)
                }
            }
            val traceId = builder.toString()
            AppMethodBeat.o(182594)
            return traceId
        }

    /**
     * 设备信息
     */
    val deviceInfo: DeviceInfo

    /**
     * This runs once, on first access. screenSize holds only the window height, as text.
     */
    init {
        deviceInfo = DeviceInfo()
        deviceInfo.userAgent = DeviceUtil.getUserAgent()
        deviceInfo.accept = ""
        deviceInfo.clientId = AppInfoConfig.getClientId()
        deviceInfo.sourceId = AppInfoConfig.getSourceId()
        deviceInfo.rmsToken = ""
        deviceInfo.userIp = NetworkStateUtil.getIPAddress(true)
        deviceInfo.screenSize = DeviceUtil.getWindowHeight().toString()
        deviceInfo.keyGuid = keyGUID ?: ""
    }

    /**
     * 初始化PageTraceId，PaymentPkgId
     * @param payToken
     * @param isForward
     * @param payType
     */
    fun initCommonParams(payToken: String?, isForward: Boolean? = false, payType:String?) {
        AppMethodBeat.i(182578)
        paymentPkgId = ViewUtil.checkString(PayCommonUtil.getPaymentPkgId())
        pageTraceId = traceid
        PayCommonUtil.saveCRNLog(payToken)
        PayLogUtil.logDevTrace("o_pay_start_call_payment",
            hashMapOf(
                "payToken" to payToken,
                "isForward" to isForward,
                "payType" to payType
            )
        )
        AppMethodBeat.o(182578)
    }

    /**
     * 清空TraceId
     */
    fun clearTraceId() {
        // paymentPkgId and deviceInfo stay as they are.
        pageTraceId = ""
        paymentTraceId = ""
    }
}
