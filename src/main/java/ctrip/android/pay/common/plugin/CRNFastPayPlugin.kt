/*
 * Connects React Native calls to native fast-pay flows and reports each outcome back through the
 * JS Callback as a result map plus an optional JSON payload. fastPay converts the parameters to
 * JSON and hands them to CtripPayTask, with a callback that maps resultStatus to success, cancel
 * or failure. The rapidPay entry points go through executeFastPay: the map is parsed on the IO
 * thread, then a PayFastRunnable is posted to the UI thread. That runnable checks the JSON through
 * the Bus, builds an IOnPayCallBack for its mode and commits a CtripPayProxy with the matching
 * operate code.
 */
package ctrip.android.pay.common.plugin

import android.app.Activity
import android.text.TextUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.bus.Bus
import ctrip.android.pay.business.initpay.IOnPayCallBack
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.viewmodel.PayErrorMonitorUtil
import ctrip.android.pay.common.util.CRNPayCommonUtil
import ctrip.android.pay.foundation.exception.CtripPayException
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.server.PayFoundationSOTPClient
import ctrip.android.pay.foundation.server.model.PayMonitorError
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.openapi.CtripPayTask
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.service.clientinfo.ClientID
import ctrip.business.pay.bus.CtripPayProxy
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils
import ctrip.foundation.util.threadUtils.UiHandler
import org.json.JSONException
import org.json.JSONObject

class CRNFastPayPlugin {
    private fun excutePayFastTransaction(info: String, operateCode: Int, caller: Int, onPayCallback: IOnPayCallBack) {
        // Each AppMethodBeat.i here and below is matched by an .o with the same id before every
        // return, including early returns.
        AppMethodBeat.i(171233)
        try {
            // initFastPay may return null, and then nothing is committed, so the JS callback never
            // fires. The same holds when a CtripPayException is caught below.
            val fastTran: CtripPayProxy? = CtripPayProxy.initFastPay(info, operateCode, caller, onPayCallback)
            if (fastTran != null) {
                // The transaction commits on the activity FoundationContextHolder reports as
                // current, not on an activity passed in by the caller.
                fastTran.commit(FoundationContextHolder.getCurrentActivity())
            }
        } catch (e: CtripPayException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(171233)
    }

    /**
     * Returns null for a null input; otherwise returns the Bus verifier's string. run() treats a
     * null or empty result as valid parameters and any text as an error message to show.
     */
    private fun verifyPayFastParams(fastJson: JSONObject?): String? {
        AppMethodBeat.i(171226)
        var verifyResult: String? = null
        if (fastJson != null) {
            verifyResult = Bus.callData(CtripPayInit.getApplication(), "payment/verifyFastPayParam", fastJson) as String
        }
        AppMethodBeat.o(171226)
        return verifyResult
    }

    /**
     * When fastMap is null or parses to null, no runnable is posted and the callback is never
     * invoked.
     */
    private fun executeFastPay(function: String, fastMap: ReadableMap?, callback: Callback, payStatus: Int) {
        AppMethodBeat.i(171218)
        ThreadUtils.runOnIOThread {
            AppMethodBeat.i(171271)
            var fastPayJson: JSONObject? = null
            if (fastMap != null) {
                fastPayJson = CRNPayCommonUtil.parseMapToJson(fastMap)
            }
            if (fastPayJson != null) {
                val payRunnable = PayFastRunnable(function, fastPayJson, callback, payStatus)
                // Parsing stays off the main thread, but verification and commit run on the UI
                // thread because the runnable is posted through UiHandler.
                UiHandler.post(payRunnable)
            }
            AppMethodBeat.o(171271)
        }
        AppMethodBeat.o(171218)
    }


    /**
     * Used only by fastPay. The JSON's resultStatus is mapped to the JS result: 0 gives a success
     * map, -3 a cancel map with code -3, and anything else a failure map with code -1.
     */
    private fun payCallback(function: String?, callback: Callback): IPayCallback {
        AppMethodBeat.i(171210)
        val payCallback = object : IPayCallback {
            override fun onCallback(data: String) {
                AppMethodBeat.i(171154)
                PayLogUtil.payLogDevTrace("o_pay_crn_to_fastpay_result_Status", data)
                // The -1 default means unparsable data, or a missing resultStatus, takes the
                // failure branch. If parsing succeeds but the key is missing, the parsed object is
                // still passed along as the payload.
                var resultStatus: Int = -1
                var responseObj: JSONObject? = null
                try {
                    responseObj = JSONObject(data)
                    resultStatus = responseObj.getInt("resultStatus")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    when (resultStatus) {
                        0 -> {
                            val resultMap = CRNPluginManager.buildSuccessMap(function)
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, responseObj)
                        }
                        -3 -> {
                            val resultMap = CRNPluginManager.buildFailedMap(-3, function, "pay fast cancel")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, responseObj)
                        }
                        -1 -> {
                            val resultMap = CRNPluginManager.buildFailedMap(-1, function, "pay fast failed")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, responseObj)
                        }
                        else -> {
                            val resultMap = CRNPluginManager.buildFailedMap(-1, function, "pay fast failed")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, responseObj)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppMethodBeat.o(171154)
            }
        }

        AppMethodBeat.o(171210)
        return payCallback
    }

    /**
     * The outer branch is the runnable's mode (0 pay, 1 bind card, 2 bind status) and the inner
     * one is the native resultcode. Pay mode returns false, modes 1 and 2 return true, and any
     * other mode returns false without a callback.
     */
    private fun createPayFastCallback(inJsonObj: JSONObject, function: String?, callback: Callback, fastPayStatus: Int): IOnPayCallBack {
        AppMethodBeat.i(171241)
        val payCallback = object : IOnPayCallBack {
            override fun onResult(activity: Activity?, resultJsonString: String): Boolean {
                AppMethodBeat.i(171141)
                var resultObj: JSONObject? = null
                // If resultJsonString is not JSON or has no resultcode, status stays 1, so the
                // pay branch takes its failure path.
                var status = 1
                try {
                    resultObj = JSONObject(resultJsonString)
                    // The string is parsed a second time only to read resultcode; resultObj keeps
                    // the first parse for the success payload.
                    status = JSONObject(resultJsonString).getInt("resultcode")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (fastPayStatus == 0) {
                    try {
                        when (status) {
                            0 -> {
                                // The success payload merges request fields (inJsonObj) with
                                // response fields (resultObj).
                                val callbackJson: JSONObject = buildSuccessResultJson(inJsonObj, resultObj)
                                val resultMap: WritableNativeMap? = CRNPluginManager.buildSuccessMap(function)
                                CRNPayCommonUtil.invokeCallback(callback, resultMap, callbackJson)
                            }
                            1 -> {
                                // Here status is always 1, so the payload is {"errorCode":1}.
                                val callbackJson: JSONObject = buildFailResultJson(status)
                                val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(1, function, "pay fast failed")
                                CRNPayCommonUtil.invokeCallback(callback, resultMap, callbackJson)
                            }
                            2 -> {
                                val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(2, function, "pay fast cancel")
                                // Cancel and nonsupport send a null payload, unlike the success
                                // and failure branches.
                                CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                            }
                            // nonsupport is 3, and it maps to failure code 3. Resultcodes outside
                            // 0–3 reach the empty else and leave the JS callback unanswered.
                            nonsupport -> {
                                val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(3, function, "pay fast nonsupport")
                                CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                            }
                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppMethodBeat.o(171141)
                    return false
                }
                //绑卡
                else if (fastPayStatus == 1) {
                    // Both bind-card outcomes use buildFailedMap, which tells them apart only by
                    // code: 0 for success and 1 for failure. Other resultcodes send nothing.
                    when (status) {
                        BIND_CARD_SUCCESS -> {
                            val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(0, function, "bindcard success")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                        }
                        BIND_CARD_FAILED -> {
                            val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(1, function, "bindcard failed")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                        }
                        else -> {
                        }
                    }
                    AppMethodBeat.o(171141)
                    return true
                }
                //获取信息
                else if (fastPayStatus == 2) {
                    when (status) {
                        CARD_BINDED -> {
                            // Status check also reports through buildFailedMap: code 0 means "have
                            // bind" and code 1 means "have not bind".
                            val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(0, function, "have bind")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                        }
                        CARD_NOT_BINDED -> {
                            val resultMap: WritableNativeMap? = CRNPluginManager.buildFailedMap(1, function, "have not bind")
                            CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
                        }
                        else -> {
                        }
                    }
                    AppMethodBeat.o(171141)
                    return true
                }
                // Reached only when fastPayStatus is outside 0–2, which the callers of
                // executeFastPay never pass.
                AppMethodBeat.o(171141)
                return false
            }

        }
        AppMethodBeat.o(171241)
        return payCallback
    }

    /**
     * orderid fills both orderID and outTradeNo. When resultJsonInfo is null, the safe calls yield
     * null, and org.json's put with null drops those keys, leaving only the fields read from the
     * request. Missing request keys fall back to the opt defaults: an empty string, or 0.
     */
    private fun buildSuccessResultJson(inJsonObj: JSONObject, resultJsonInfo: JSONObject?): JSONObject {
        AppMethodBeat.i(171255)
        val callbackJson = JSONObject()
        callbackJson.put("orderID", resultJsonInfo?.optLong("orderid"))
        callbackJson.put("externalNo", inJsonObj.optString("extno"))
        callbackJson.put("billNo", resultJsonInfo?.optString("billNo"))
        callbackJson.put("outTradeNo", resultJsonInfo?.optLong("orderid"))
        callbackJson.put("authNo", resultJsonInfo?.optString("authNo"))
        callbackJson.put("payType", inJsonObj.optInt("paytype"))
        callbackJson.put("busType", inJsonObj.optInt("bustype"))
        callbackJson.put("price", inJsonObj.optString("oamount"))
        AppMethodBeat.o(171255)
        return callbackJson
    }

    /**
     * Builds a payload carrying only the result code under errorCode.
     */
    private fun buildFailResultJson(resultCode: Int): JSONObject {
        AppMethodBeat.i(171265)
        val callbackJson = JSONObject()
        try {
            callbackJson.put("errorCode", resultCode)
        } catch (e: Exception) {
        }
        AppMethodBeat.o(171265)
        return callbackJson
    }


    /**
     * Entry point without a mode. It calls CtripPayTask directly and does not check the parameters
     * against the Bus verifier.
     */
    fun fastPay(activity: Activity?, function: String?, param: ReadableMap?, callback: Callback?) {
        AppMethodBeat.i(171204)
        if (activity == null || param == null || callback == null) {
            PayLogUtil.payLogDevTrace("133488", "param is null")
            // On a null argument, an empty-parameter monitor error is sent and the method returns
            // without invoking the callback.
            PayFoundationSOTPClient.sendMonitorErrorLogService(PayErrorMonitorUtil.buildPayMonitorErrorModel(0, "", "", "", PayMonitorError.PAY_JSON_EMPTY, "", "", ClientID.getClientID(), "", 2))
            AppMethodBeat.o(171204)
            return
        }
        val paramJsonObj = CRNPayCommonUtil.parseMapToJson(param)
        // The IPayCallback built by payCallback is the only route by which the result reaches the
        // JS callback.
        CtripPayTask(activity).fastPay(paramJsonObj.toString(), payCallback(function, callback))
        AppMethodBeat.o(171204)
    }


    /**
     * CRN调用支付接口
     */
    inner class PayFastRunnable(function: String, fastPayJson: JSONObject, callback: Callback, private val payStatus: Int) : Runnable {
        /**
         * These setters only assign the value between tracing markers; they add no validation.
         */
        internal var function: String = function
            set(value) {
                AppMethodBeat.i(171069)
                field = value
                AppMethodBeat.o(171069)
            }
        internal var fastPayJson: JSONObject = fastPayJson
            set(value) {
                AppMethodBeat.i(171081)
                field = value
                AppMethodBeat.o(171081)
            }
        internal var callback: Callback = callback
            set(value) {
                AppMethodBeat.i(171093)
                field = value
                AppMethodBeat.o(171093)
            }

        /**
         * The values are reassigned through the setters although the property initializers already
         * set them, so each setter's tracing marker fires once during construction.
         */
        init {
            AppMethodBeat.i(171056)
            this.function = function
            this.fastPayJson = fastPayJson
            this.callback = callback
            AppMethodBeat.o(171056)
        }

        /**
         * An empty verifier result goes ahead; otherwise the message is shown and the JS callback
         * is not invoked. Mode maps to operate code as 0→11003 (password and pay), 1→11002 (wallet
         * bind card) and 2→11001 (bind status), with caller 3 in every case.
         */
        override fun run() {
            AppMethodBeat.i(171102)
            val verifyResult = verifyPayFastParams(fastPayJson)
            if (TextUtils.isEmpty(verifyResult)) {
                val payCallback = createPayFastCallback(fastPayJson, function, callback, payStatus)
                if (payStatus == 0) {
                    val infostring: String = fastPayJson.toString()
                    excutePayFastTransaction(infostring, INPUT_PASSWORD_AND_COMMIT_PAY, 3, payCallback)
                } else if (payStatus == 1) {
                    val infostring: String = fastPayJson.toString()
                    excutePayFastTransaction(infostring, GO_WALLET_AND_BIND_CARD, 3, payCallback)
                } else if (payStatus == 2) {
                    val infostring: String = fastPayJson.toString()
                    excutePayFastTransaction(infostring, GET_BIND_CARD_STATUS, 3, payCallback)
                }
            } else {
                // Only the error message is displayed here, so JS receives no result for
                // parameters the verifier rejects.
                CRNPayCommonUtil.showErrorInfo(verifyResult)
            }
            AppMethodBeat.o(171102)
        }

    }

    /**
     * Each entry point passes its mode (0 pay, 1 bind card, 2 bind status) to executeFastPay:
     * parsing happens on the IO thread, then run() is posted to the UI thread with that mode.
     */
    fun rapidPay(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        // The activity argument is not forwarded; the later commit uses the current activity
        // instead.
        AppMethodBeat.i(171183)
        executeFastPay(function, param, callback, 0)
        AppMethodBeat.o(171183)
    }


    fun rapidPayBindCard(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        AppMethodBeat.i(171189)
        executeFastPay(function, param, callback, 1)
        AppMethodBeat.o(171189)
    }

    fun rapidPayCheckBindStatus(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        AppMethodBeat.i(171196)
        executeFastPay(function, param, callback, 2)
        AppMethodBeat.o(171196)
    }

    /**
     * The status constants overlap: CARD_BINDED and BIND_CARD_SUCCESS are both 0, and
     * CARD_NOT_BINDED and BIND_CARD_FAILED are both 1. They are told apart only by which mode
     * branch reads them.
     */
    companion object {
        private const val CARD_BINDED = 0
        private const val CARD_NOT_BINDED = 1

        private const val BIND_CARD_SUCCESS = 0
        private const val BIND_CARD_FAILED = 1

        /**
         * These three operate codes go to CtripPayProxy.initFastPay, one for each runnable mode.
         */
        private const val GET_BIND_CARD_STATUS = 11001
        private const val GO_WALLET_AND_BIND_CARD = 11002
        private const val INPUT_PASSWORD_AND_COMMIT_PAY = 11003
        private const val nonsupport = 3

        init {
            AppMethodBeat.i(171314)
            AppMethodBeat.o(171314)
        }
    }
}
