/*
 * Reads the order JSON a business hands to ordinary pay and carries its ids into the pay page's
 * cache bean. checkArgs has to return true before initCacheBean is useful, because initCacheBean
 * only copies the fields that checkArgs filled in.
 */
package ctrip.android.pay.business.initpay

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the order json a business hands to ordinary pay. The order is accepted only when it
 * parses and names a payToken; its ids then seed the pay page's cache bean.
 */
class PayTask {
    var payOrderJson: JSONObject? = null
    var orderId: Long = 0
    var requestId: String = ""
    var merchantId: String = ""
    var payToken: String = ""
    var uidToken: String = ""
    var schemeModel: Boolean = false

    /**
     * Null or blank text, text that is not JSON, and an empty payToken each return false. For
     * example, {"orderId":5} fails on payToken, while {"payToken":"t"} passes with orderId 0 and
     * requestId, merchantId and uidToken set to "" from the opt defaults.
     */
    fun checkArgs(payOrder: String?): Boolean {
        if (payOrder.isNullOrBlank()) {
            return false
        }
        val json = try {
            JSONObject(payOrder)
        } catch (e: JSONException) {
            PayLogUtil.payLogDevTrace("o_pay_order_json_error", e.message)
            return false
        }
        payToken = json.optString("payToken")
        if (payToken.isEmpty()) {
            PayLogUtil.payLogDevTrace("o_pay_order_json_error", "payToken is empty")
            return false
        }
        // These fields are stored only after payToken has passed, so a rejected order leaves their
        // earlier values in place.
        payOrderJson = json
        orderId = json.optLong("orderId")
        requestId = json.optString("requestId")
        merchantId = json.optString("merchantId")
        uidToken = json.optString("uidToken")
        schemeModel = json.optBoolean("schemeModel", false)
        return true
    }

    fun initCacheBean(cacheBean: PaymentCacheBean) {
        cacheBean.orderInfoModel.payOrderCommModel.apply {
            orderId = this@PayTask.orderId
            requestId = this@PayTask.requestId
            merchantId = this@PayTask.merchantId
            payToken = this@PayTask.payToken
        }
        // payLink is read from the stored JSON and falls back to "" when no order has passed
        // checkArgs.
        cacheBean.payLink = payOrderJson?.optString("payLink") ?: ""
    }
}
