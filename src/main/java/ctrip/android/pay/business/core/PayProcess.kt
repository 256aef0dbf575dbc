/*
 * Starts a payment from a URL and later delivers its result to the caller's IPayCallback. doOpen
 * tags the URL with a seqID, tries a native Bus action chosen by the URL path, and otherwise hands
 * off to MiddlePayHelp, which opens the final URL through CTRouter. The shared mPayCallbacks map
 * links each seqID to its callback. A PAY_SEND_PAY_RESULT event then hands the raw JSON to the
 * matching callback on the UI thread.
 */
package ctrip.android.pay.business.core

import android.content.Context
import android.text.TextUtils
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.bus.Bus
import ctrip.android.pay.business.constant.PayEventConstant
import ctrip.android.pay.business.core.middlepay.MiddlePayHelp
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.utils.PayAppSceneUtil
import ctrip.android.pay.business.utils.PayCheckUtil
import ctrip.android.pay.business.utils.PayEnterAlarmUtils
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.crouter.CTRouter
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * pay process.
 */
object PayProcess {

    /**
     * Entries are added only after a launch succeeds and are removed when the matching result
     * arrives, so a result that never comes leaves its entry in place.
     */
    @Volatile
    private var mPayCallbacks: ConcurrentHashMap<String, IPayCallback>? = null

    init {
        if (mPayCallbacks == null) {
            mPayCallbacks = ConcurrentHashMap()
        }
        // Runs once, on first use of the object, so the result listener is registered before any
        // doOpen call can add a callback.
        CtripEventCenter.getInstance().register(this, PayEventConstant.PAY_SEND_PAY_RESULT) { eventId, jsonObject ->
            onPayResultEvent(eventId, jsonObject)
        }
    }

    private fun onPayResultEvent(eventId: String, jsonObject: JSONObject) {
        ThreadUtils.runOnUiThread { handlePayResult(jsonObject) }
    }

    private fun callNativePay(context: Context, url: String?, callback: IPayCallback): Boolean {
        val action: String = when {
            // Order matters here. A URL containing both "/pay_ordinary" and "/pay_fast" goes to
            // the ordinary action, and a URL with neither makes this method return false so that
            // doOpen falls back.
            url != null && url.contains("/pay_ordinary") -> "payment/callOrdinaryPay"
            url != null && url.contains("/pay_fast") -> "payment/callFastPay"
            else -> ""
        }
        if (TextUtils.isEmpty(action)) {
            return false
        }
        var payUrl = PayCommonUtil.schemeFormatJsonString(url)
        Bus.callData(context, action, payUrl, callback)
        return true
    }

    private fun handlePayResult(jsonObject: JSONObject) {
        PayLogUtil.payLogDevTrace("o_pay_callback_result", jsonObject.toString() ?: "empty")
        var seqId = jsonObject.optString("seqID")
        if (!TextUtils.isEmpty(seqId)) {
            // Removing the entry rather than reading it makes each callback fire at most once.
            // Results with an empty or unknown seqID reach no callback, but clearData still runs.
            val callback = mPayCallbacks?.remove(seqId);
            if (callback != null) {
                var payResult = jsonObject.toString()
                callback.onCallback(payResult)
            }
        }
        PayAppSceneUtil.clearData()
    }


    /**
     * 打开支付，必传参数为空时回调 resultStatus 为 -7 的结果
     */
    fun doOpen(context: Context?, url: String?, callback: IPayCallback?): Boolean {
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            var logMap = HashMap<String, Any>()
            logMap["contextIsNull"] = context == null
            logMap["url"] = url ?: ""
            logMap["callbackIsNull"] = callback == null
            PayLogUtil.logDevTraceWithWarn("o_pay_dopay_param_null", "middlePay必传参数为空", "P1", logMap)
            callback?.onCallback(openMiddlePayFailResult())
            return false
        }
        val time = System.currentTimeMillis()
        // The millisecond start time doubles as the seqID, which handlePayResult later reads from
        // the result JSON to find this callback.
        var seqId = time.toString()
        var payLink = url
        payLink = PayCheckUtil.urlAppendParam(payLink, "seqID=" + seqId)
        if (callNativePay(context, payLink, callback)) {
            mPayCallbacks?.put(seqId, callback)
            return true
        }
        PayEnterAlarmUtils.enterPayForScheme(payLink)
        return MiddlePayHelp().startMiddlePay(context, payLink) { realUrl: String?, context: Context? ->
            var newPayLink: String = realUrl ?: ""
            // The resolved URL may lack the seqID added earlier, so it is appended again, followed
            // by the call time and the open time.
            if (!newPayLink.contains("seqID=")) {
                newPayLink = PayCheckUtil.urlAppendParam(newPayLink, "seqID=" + seqId)
            }
            var newUrl = PayCheckUtil.urlAppendParam(newPayLink, "callPayStartTime=" + time)
            newUrl = PayCheckUtil.urlAppendParam(newUrl, "openUrlStartTime=" + System.currentTimeMillis())
            var crnResult = CTRouter.openUri(context, newUrl);
            PayLogUtil.logDevTrace(
                "o_pay_middlePay_open_crn",
                hashMapOf<String, Any>("result" to crnResult, "url" to newUrl)
            )
            if (crnResult) {
                mPayCallbacks?.put(seqId, callback)
            } else {
                PayLogUtil.logDevTraceWithWarn("o_pay_open_middlePay_fail", "中台支付scheme跳转失败", "P1")
            }
        }
    }

    fun openMiddlePayFailResult(): String {
        var jsonObject = JSONObject()
        try {
            // Produces {"resultStatus":-7}; if the put throws, the error is logged and the empty
            // object {} is returned.
            jsonObject.put("resultStatus", -7)
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_middle_pay_result_exception")
        }
        return jsonObject.toString()
    }
}
