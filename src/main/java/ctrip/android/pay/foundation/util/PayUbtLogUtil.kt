package ctrip.android.pay.foundation.util

import ctrip.foundation.ubt.UBTPageInfo
import java.util.HashMap

/**
 * 支付埋点：以订单号、请求号、业务类型（或商户号）为公共字段上报 trace、action 与 page
 */
object PayUbtLogUtil {

    private fun orderFields(orderId: String?, requestId: String?, businessType: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["orderId"] = orderId ?: ""
        map["requestId"] = requestId ?: ""
        map["businessType"] = businessType ?: ""
        return map
    }

    /** A trace of the order; error, errorCode and extend are added when not empty. */
    @JvmStatic
    fun payLogTrace(
        traceName: String,
        orderId: String?,
        requestId: String?,
        businessType: String?,
        error: String? = "",
        errorCode: String? = "",
        extend: String? = ""
    ) {
        val map = orderFields(orderId, requestId, businessType)
        if (!error.isNullOrEmpty()) map["error"] = error
        if (!errorCode.isNullOrEmpty()) map["errorCode"] = errorCode
        if (!extend.isNullOrEmpty()) map["extend"] = extend
        PayLogUtil.logTrace(traceName, map)
    }

    /** Where the pay task came from (its caller) for the order. */
    @JvmStatic
    fun payLogTraceSource(caller: Int, orderId: Long, requestId: String?, merchantId: String?) {
        val map = HashMap<String, Any?>()
        map["caller"] = caller
        map["orderId"] = orderId
        map["requestId"] = requestId ?: ""
        map["merchantId"] = merchantId ?: ""
        PayLogUtil.logTrace("o_pay_source", map)
    }

    /** An action without order fields. */
    @JvmStatic
    fun payLogAction(code: String) {
        PayLogUtil.logAction(code)
    }

    /** An action of the order; the last field is its business type or merchant. */
    @JvmStatic
    fun payLogAction(code: String, orderId: String?, requestId: String?, businessType: String?) {
        PayLogUtil.logAction(code, orderFields(orderId, requestId, businessType))
    }

    /** A page view of the order. */
    @JvmStatic
    fun payLogPage(pageCode: String, orderId: String?, requestId: String?, businessType: String?, pageInfo: UBTPageInfo?) {
        PayLogUtil.logPage(pageCode, orderFields(orderId, requestId, businessType), pageInfo)
    }
}
