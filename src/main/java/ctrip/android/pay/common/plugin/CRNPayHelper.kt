/*
 * Bridges a React Native payment request to native third-party payment SDKs and reports the
 * outcome through one React Native Callback. nativeThirdPay reads the request map and builds a
 * ThirdPayRequestViewModel that carries the signature. It then picks the interpolator for
 * thirdPayType and hands it a response listener from one of the create...Callback factories. Each
 * listener turns the channel's answer into a status map plus an optional JSON payload, usually
 * tagged with a brandId, and forwards both through CRNPayCommonUtil.invokeCallback. The error
 * paths share signatureError, skipThirdPayFailed and thirdPayNotCallback, and every listener
 * captures its own function name and callback.
 */
package ctrip.android.pay.common.plugin

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbase.BaseResp

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.listener.AliPayResponseListener
import ctrip.android.pay.business.listener.BaiduResponseListener
import ctrip.android.pay.business.listener.CCBPayResponseListener
import ctrip.android.pay.business.listener.CmbPayResponseListener
import ctrip.android.pay.business.listener.QQPayResponseListener
import ctrip.android.pay.business.listener.UnionPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.common.util.CRNPayCommonUtil
import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil.customTry
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.thirdpay.ThirdPayHelper
import ctrip.android.pay.view.interpolator.AliPayInterpolator2
import ctrip.android.pay.view.interpolator.CRNBaiduWalletInterpolator
import ctrip.android.pay.view.interpolator.CRNCCBInterpolator
import ctrip.android.pay.view.interpolator.CRNCmbInterpolator
import ctrip.android.pay.view.interpolator.QQWalletInterpolator2
import ctrip.android.pay.view.interpolator.UniWalletInterpolator
import ctrip.android.pay.view.interpolator.UnionPayInterpolator2
import ctrip.android.pay.view.interpolator.WeChatPayInterpolator2
import ctrip.android.pay.view.listener.UniWalletResponseListener
import ctrip.android.pay.view.listener.WeChatPayResponseListener
import ctrip.android.pay.view.sdk.thirdpay.UniWalletPayActivity
import ctrip.android.reactnative.manager.CRNPluginManager

import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil

import org.json.JSONObject

/**
 * Has no fields, so nothing is shared between requests; each nativeThirdPay call builds fresh view
 * models and listeners. Every method body is bracketed by AppMethodBeat.i and AppMethodBeat.o with
 * the same number, and any new return path must still reach the matching o call.
 */
class CRNPayHelper {
    /**
     * With org.json, putting a null value removes the key, so a null errStr gives an object
     * without errStr. The try keeps a put failure from escaping, and the object is returned either
     * way.
     */
    private fun buildThirdPayResultJson(errCode: Int?, errStr: String?): JSONObject {
        AppMethodBeat.i(172086)
        val thirdPayResultJson = JSONObject()
        try {
            thirdPayResultJson.put("errCode", errCode)
            thirdPayResultJson.put("errStr", errStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(172086)
        return thirdPayResultJson
    }

    /**
     * resultCode is never read, so once a result arrives the status is always STATUS_CODE_SUCCESS.
     * The payload is the channel's result map converted to JSON, tagged OGP_Alipay when
     * isGuarantee is true and EB_MobileAlipay otherwise.
     */
    private fun createAliPayCallback(function: String?, callback: Callback?, isGuarantee: Boolean? = false): AliPayResponseListener {
        AppMethodBeat.i(172001)
        val listener = object : AliPayResponseListener {

            override fun onAliPayResult(resultCode: Int?, resultStr: HashMap<String, String>?) {
                AppMethodBeat.i(171417)
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", null)
                var resultJson: JSONObject? = null
                // Built before the null check, so a result that arrives without a map still
                // reports success, just with a null payload.
                val resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SUCCESS, function, "")
                if (resultStr != null) {
                    resultJson = JSONObject(resultStr)
                    customTry {
                        resultJson?.put("brandId", if (isGuarantee == true) "OGP_Alipay" else "EB_MobileAlipay")
                    }
                }
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson)
                AppMethodBeat.o(171417)
            }

            override fun signatureParseError() {
                AppMethodBeat.i(171406)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171406)
            }

            override fun skipThirdPayFail() {
                AppMethodBeat.i(171400)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171400)
            }
        }
        AppMethodBeat.o(172001)
        return listener
    }

    /**
     * Unlike the CMB and QQ listeners, substitutes -1 for a null code and an empty string for a
     * null message, so statusCode and payDescs are always present in the payload.
     */
    private fun createBaiduPayCallback(function: String?, callback: Callback?): BaiduResponseListener {
        AppMethodBeat.i(172053)
        val listener = object : BaiduResponseListener {

            override fun onBaiduPayResult(resultCode: Int?, resultStr: String?) {
                AppMethodBeat.i(171454)
                var resultJson = JSONObject()
                try {
                    resultJson.put("statusCode", resultCode ?: -1)
                    resultJson.put("payDescs", resultStr ?: "")
                    resultJson.put("brandId", "BDPAY")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // resultCode is turned into a String here, which selects the String overload of
                // getPayCallbackLogParam and records it under errCode rather than code.
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", this@CRNPayHelper.getPayCallbackLogParam(resultCode?.toString(), resultStr))
                val resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SUCCESS, function, "")
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson)
                AppMethodBeat.o(171454)
            }

            override fun signatureParseError(activity: Activity?) {
                AppMethodBeat.i(171476)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171476)
            }

            override fun skipThirdPayFail(activity: Activity?) {
                AppMethodBeat.i(171466)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171466)
            }

            // A channel that never calls back is reported with STATUS_CODE_BACK and no payload.
            override fun thirdPayNotCallback(activity: Activity?) {
                AppMethodBeat.i(171488)
                this@CRNPayHelper.thirdPayNotCallback(function, callback)
                AppMethodBeat.o(171488)
            }
        }
        AppMethodBeat.o(172053)
        return listener
    }

    /**
     * Ignores resultCode and resultStr: the payload carries only brandId EB_CCB, the status is
     * success, and unlike the Baidu and CMB listeners no callback trace is logged.
     */
    private fun createCCBPayCallback(function: String?, callback: Callback?): CCBPayResponseListener {
        AppMethodBeat.i(172038)
        val listener = object : CCBPayResponseListener {

            override fun onCCBPayResult(resultCode: Int?, resultStr: String?) {
                AppMethodBeat.i(171551)
                val resultJson = JSONObject()
                customTry {
                    resultJson.put("brandId", "EB_CCB")
                }
                val resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SUCCESS, function, "")
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson)
                AppMethodBeat.o(171551)
            }

            override fun signatureParseError(activity: Activity?) {
                AppMethodBeat.i(171564)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171564)
            }

            override fun skipThirdPayFail(activity: Activity?) {
                AppMethodBeat.i(171557)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171557)
            }

            override fun thirdPayNotCallback(activity: Activity?) {
                AppMethodBeat.i(171569)
                this@CRNPayHelper.thirdPayNotCallback(function, callback)
                AppMethodBeat.o(171569)
            }
        }
        AppMethodBeat.o(172038)
        return listener
    }

    /**
     * A null resultCode or resultStr drops that key from the payload, because org.json removes a
     * key put with null.
     */
    private fun createCmbPayCallback(function: String?, callback: Callback?): CmbPayResponseListener {
        AppMethodBeat.i(172046)
        val listener = object : CmbPayResponseListener {

            override fun onCmbPayResult(resultCode: Int?, resultStr: String?) {
                AppMethodBeat.i(171599)
                var resultJson = JSONObject();
                try {
                    resultJson.put("respCode", resultCode)
                    resultJson.put("respMessage", resultStr)
                    resultJson.put("brandId", "EB_CMB_ONENET")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SUCCESS, function, "");
                // The code is passed as a String, so the trace stores it under errCode, matching
                // the Baidu listener.
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", this@CRNPayHelper.getPayCallbackLogParam(resultCode?.toString(), resultStr))
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson);
                AppMethodBeat.o(171599)
            }

            override fun signatureParseError(activity: Activity?) {
                AppMethodBeat.i(171613)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171613)
            }

            override fun skipThirdPayFail(activity: Activity?) {
                AppMethodBeat.i(171605)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171605)
            }

            override fun thirdPayNotCallback(activity: Activity?) {
                AppMethodBeat.i(171620)
                this@CRNPayHelper.thirdPayNotCallback(function, callback);
                AppMethodBeat.o(171620)
            }
        }
        AppMethodBeat.o(172046)
        return listener
    }

    /**
     * This listener type has no thirdPayNotCallback, so only signature and launch failures have
     * dedicated reply paths.
     */
    private fun createQQPayCallback(function: String?, callback: Callback?): QQPayResponseListener {
        AppMethodBeat.i(172030)
        val listener = object : QQPayResponseListener {

            override fun onPayResult(code: Int?, message: String?) {
                AppMethodBeat.i(171655)
                var resultJson = JSONObject();
                try {
                    resultJson.put("code", code)
                    resultJson.put("message", message)
                    resultJson.put("brandId", "QQPAY")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // code stays Int? here, so the Int overload of getPayCallbackLogParam records it
                // under code rather than errCode.
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", this@CRNPayHelper.getPayCallbackLogParam(code, message))
                var resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SUCCESS, function, "");
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson);
                AppMethodBeat.o(171655)
            }

            override fun signatureParseError() {
                AppMethodBeat.i(171664)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171664)
            }

            override fun skipThirdPayFail() {
                AppMethodBeat.i(171660)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171660)
            }
        }
        AppMethodBeat.o(172030)
        return listener
    }

    /**
     * Every handler that receives the host activity finishes it before replying to React Native.
     */
    private fun createUniWalletCallback(function: String?, callback: Callback?): UniWalletResponseListener {
        AppMethodBeat.i(171979)
        val listener = object : UniWalletResponseListener {

            override fun onResult(resultCode: Int?, resultStr: String?) {
                AppMethodBeat.i(171719)
                // Delegates to the interface's own implementation; only the overload that receives
                // an activity reports to React Native.
                super.onResult(resultCode, resultStr)
                AppMethodBeat.o(171719)
            }

            override fun onResult(resultCode: Int, result: String?, activity: CtripBaseActivity?) {
                AppMethodBeat.i(171697)
                finishActivity(activity);
                // Unlike the other channels, the wallet's resultCode becomes the status itself.
                // Example: resultCode 0 gives status 0, and resultCode 1 gives status 1, the same
                // value as STATUS_CODE_BACK.
                val resultMap = CRNPluginManager.buildFailedMap(resultCode, function, "");
                var resultJson = JSONObject()
                resultJson.put("result", result)
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson);
                AppMethodBeat.o(171697)
            }

            override fun onErrorResult(activity: CtripBaseActivity?) {
                AppMethodBeat.i(171703)
                finishActivity(activity)
                // An error result is reported exactly like a channel that never called back:
                // status 1 and no payload.
                this@CRNPayHelper.thirdPayNotCallback(function, callback)
                AppMethodBeat.o(171703)
            }

            override fun signatureError(activity: CtripBaseActivity?) {
                AppMethodBeat.i(171712)
                finishActivity(activity)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171712)
            }
        }
        AppMethodBeat.o(171979)
        return listener
    }

    /**
     * isUnionPay chooses the brand: QuickPass when true, otherwise a brand picked from the device
     * maker.
     */
    private fun createUnionPayCallback(function: String?, callback: Callback?, isUnionPay: Boolean? = false): UnionPayResponseListener {
        AppMethodBeat.i(172015)
        val listener = object : UnionPayResponseListener {

            override fun onPayResult(resultCode: String?, resultStr: String?) {
                AppMethodBeat.i(171747)
                var resultJson = JSONObject();

                try {
                    resultJson.put("code", resultCode)
                    resultJson.put("data", resultStr)
                    if (isUnionPay == true) {
                        resultJson.put("brandId", "QuickPass");
                    } else {
                        // The three device checks run in sequence and each one overwrites brandId,
                        // so the last match wins. On a device that matches none of them, no
                        // brandId is added.
                        if (FingerPassUtil.isHuaWeiDevice()) {
                            resultJson.put("brandId", "HuaweiPay")
                        }

                        if (FingerPassUtil.isXiaoMiDevice()) {
                            resultJson.put("brandId", "MiPay")
                        }
                        if (FingerPassUtil.isSamSungDevice()) {
                            resultJson.put("brandId", "SXPAY")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", this@CRNPayHelper.getPayCallbackLogParam(resultCode, resultStr))
                // 0 equals STATUS_CODE_SUCCESS, so every delivered result reports success whatever
                // its code string; the outcome is carried only by code and data in the payload.
                var resultMap = CRNPluginManager.buildFailedMap(0, function, "");
                CRNPayCommonUtil.invokeCallback(callback, resultMap, resultJson);
                AppMethodBeat.o(171747)
            }

            override fun signatureParseError() {
                AppMethodBeat.i(171758)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171758)
            }

            override fun skipThirdPayFail() {
                AppMethodBeat.i(171754)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171754)

            }
        }
        AppMethodBeat.o(172015)
        return listener
    }

    /**
     * The payload holds the SDK's raw errCode and errStr, tagged OGP_WechatScanCode when
     * isGuarantee is true and WechatScanCode otherwise.
     */
    private fun createWeChatPayCallback(function: String?, callback: Callback?, isGuarantee: Boolean? = false): WeChatPayResponseListener {
        AppMethodBeat.i(171986)
        val listener = object : WeChatPayResponseListener {
            override fun onResult(activity: CtripBaseActivity, resultCode: Int, resp: BaseResp) {
                AppMethodBeat.i(171842)
                // The host activity is finished before the reply is built, so it closes even if
                // building the reply fails.
                finishActivity(activity)
                val wxErrCode = resp.errCode;
                val result = this@CRNPayHelper.buildThirdPayResultJson(wxErrCode, resp.errStr)
                customTry {
                    result?.put("brandId", if (isGuarantee == true) "OGP_WechatScanCode" else "WechatScanCode")
                }
                PayLogUtil.logDevTrace("o_pay_crn_thirdpay_callback", this@CRNPayHelper.getPayCallbackLogParams(resp))
                // Only errCode 1 maps to STATUS_CODE_BACK; every other code reports
                // STATUS_CODE_SUCCESS, and the raw code goes out in the payload. Example: errCode
                // 1 gives status 1, while errCode 0 or -2 gives status 0.
                val resultMap = CRNPluginManager.buildFailedMap(if (wxErrCode == 1) CRNPayHelper.STATUS_CODE_BACK else CRNPayHelper.STATUS_CODE_SUCCESS, function, "")
                CRNPayCommonUtil.invokeCallback(callback, resultMap, result)
                AppMethodBeat.o(171842)
            }

            // An XML parse failure is reported with the signature-error status, 2.
            override fun xmlParseError(activity: CtripBaseActivity) {
                AppMethodBeat.i(171830)
                finishActivity(activity)
                this@CRNPayHelper.signatureError(function, callback)
                AppMethodBeat.o(171830)
            }

            override fun skipThirdPayFail(activity: CtripBaseActivity) {
                AppMethodBeat.i(171823)
                finishActivity(activity)
                this@CRNPayHelper.skipThirdPayFailed(function, callback)
                AppMethodBeat.o(171823)
            }

            override fun onResult(resultCode: Int?, resultStr: String?) {
                AppMethodBeat.i(171847)
                // Delegates to the interface's own implementation; results reach React Native only
                // through the overload that receives the activity and BaseResp.
                super.onResult(resultCode, resultStr)
                AppMethodBeat.o(171847)
            }
        }
        AppMethodBeat.o(171986)
        return listener
    }

    /**
     * Null-safe, so listeners can pass on whatever activity the SDK handed back.
     */
    private fun finishActivity(activity: CtripBaseActivity?) {
        AppMethodBeat.i(172081)
        activity?.finishCurrentActivity()
        AppMethodBeat.o(172081)
    }

    /**
     * isUnionPay is added only when true, so a missing key means false. Example: ("unionPay",
     * false) gives {payway=unionPay}, and ("unionPay", true) adds isUnionPay=true.
     */
    private fun getLogParams(thirdPayType: String = "wechatPay", isUnionPay: Boolean = false): HashMap<String, Any?> {
        AppMethodBeat.i(171930)
        val params = HashMap<String, Any?>()
        params["payway"] = thirdPayType
        if (isUnionPay) {
            params["isUnionPay"] = isUnionPay
        }
        AppMethodBeat.o(171930)
        return params
    }

    /**
     * Chosen when the code arrives as a String (Baidu, CMB, UnionPay) and stores it under errCode.
     */
    private fun getPayCallbackLogParam(errorCode: String?, errStr: String?): HashMap<String, Any?> {
        AppMethodBeat.i(171966)
        var loggerParam = getPayFailLogParams()
        loggerParam["errCode"] = errorCode
        loggerParam["errStr"] = errStr
        AppMethodBeat.o(171966)
        return loggerParam
    }

    /**
     * Chosen when the code is an Int? (QQ) and stores it under code, while the message still goes
     * under errStr.
     */
    private fun getPayCallbackLogParam(code: Int?, message: String?): HashMap<String, Any?> {
        AppMethodBeat.i(171972)
        var loggerParam = getPayFailLogParams()
        loggerParam["code"] = code
        loggerParam["errStr"] = message
        AppMethodBeat.o(171972)
        return loggerParam
    }

    /**
     * A null resp leaves both errCode and errStr null in the map.
     */
    private fun getPayCallbackLogParams(resp: BaseResp?): HashMap<String, Any?> {
        AppMethodBeat.i(171960)
        var loggerParam = getPayFailLogParams()
        loggerParam["errCode"] = resp?.errCode
        loggerParam["errStr"] = resp?.errStr
        AppMethodBeat.o(171960)
        return loggerParam
    }

    /**
     * The callback-log helpers call this without arguments. Their logs therefore carry payway
     * wechatPay from getLogParams' defaults and status 4, whichever channel produced them.
     */
    private fun getPayFailLogParams(statusCode: Int = CRNPayHelper.STATUS_CODE_OPENAPP_ERROR): HashMap<String, Any?> {
        AppMethodBeat.i(171946)
        val params = getLogParams()
        params["status"] = statusCode
        AppMethodBeat.o(171946)
        return params
    }

    /**
     * Replies with status 2 and no payload.
     */
    private fun signatureError(function: String?, callback: Callback?) {
        AppMethodBeat.i(172065)
        var resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_SIGNATURE_ERROR, function, "")
        CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
        AppMethodBeat.o(172065)
    }

    /**
     * The only shared failure path that writes its own trace event before replying; it replies
     * with status 4 and no payload.
     */
    private fun skipThirdPayFailed(function: String?, callback: Callback?) {
        AppMethodBeat.i(172072)
        PayLogUtil.logDevTrace("o_pay_crn_thirdpay_failed", this.getPayFailLogParams(CRNPayHelper.STATUS_CODE_OPENAPP_ERROR))
        var resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_OPENAPP_ERROR, function, "")
        CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
        AppMethodBeat.o(172072)
    }

    /**
     * Replies with status 1 and no payload; used when the SDK reports it never called back and for
     * UniWallet error results.
     */
    private fun thirdPayNotCallback(function: String?, callback: Callback?) {
        AppMethodBeat.i(172058)
        var resultMap = CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_BACK, function, "")
        CRNPayCommonUtil.invokeCallback(callback, resultMap, null)
        AppMethodBeat.o(172058)
    }

    /**
     * Entry point from the React Native bridge; it returns nothing, and the outcome reaches JS
     * only through a listener or the unknown-type branch. If parseMapToJson yields null,
     * thirdPayType is null and the method returns without calling back. A map without thirdPayType
     * gives an empty string, which falls into the else branch.
     */
    fun nativeThirdPay(activity: Activity?, function: String?, param: ReadableMap?, callback: Callback?) {
        AppMethodBeat.i(171922)
        val paramJson = CRNPayCommonUtil.parseMapToJson(param)
        val thirdPayType = paramJson?.optString("thirdPayType")
        val signature = paramJson?.optString("signature")
        // optBoolean already defaults to false, and the elvis covers a null paramJson.
        val isUnionPay = paramJson?.optBoolean("isUnionPay", false) ?: false
        val isGuarantee = paramJson?.optBoolean("isGuarantee", false) ?: false

        // Fresh for each call; only the WeChat and QQ branches attach the request view model to
        // it.
        val paymentCacheBean = PaymentCacheBean()
        val logTraceViewModel = LogTraceViewModel(0L, "", 0, "", "")
        val thirdPayRequestViewModel = ThirdPayRequestViewModel(logTraceViewModel)

        // An empty or absent signature leaves jumpUrl unset here.
        if (!TextUtils.isEmpty(signature)) {
            thirdPayRequestViewModel.jumpUrl = signature ?: ""
        }
        // 三方支付类型判空
        if (thirdPayType != null) {
            // 埋点
            PayLogUtil.logDevTrace("o_pay_crn_thirdpay_start", this.getLogParams(thirdPayType, isUnionPay))
            when (thirdPayType) {
                "wechatPay" -> {
                    paymentCacheBean.thirdPayRequestViewModel = thirdPayRequestViewModel
                    val weChatPayResponseListener = createWeChatPayCallback(function, callback, isGuarantee)
                    // Reads the view model back through paymentCacheBean, which is the same object
                    // that was assigned just above.
                    val weChatPay = WeChatPayInterpolator2(weChatPayResponseListener, paymentCacheBean.thirdPayRequestViewModel, true)
                    // With a null activity the WeChat screen is not started, and no reply is sent.
                    if (activity != null) {
                        ThirdPayHelper.startThirdPayActivity2(activity, weChatPay)
                    }
                }
                "aliPay" -> {
                    val aliPayResponseListener = createAliPayCallback(function, callback, isGuarantee)
                    // An activity that is not a FragmentActivity is passed to the interpolator as
                    // null; the same cast pattern repeats in the later branches.
                    val aliPay = AliPayInterpolator2(aliPayResponseListener, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, 0)
                    aliPay.goPay()
                }
                "baiduPay" -> {
                    val baiduPayResponseListener = createBaiduPayCallback(function, callback)
                    val baiduPay = CRNBaiduWalletInterpolator(baiduPayResponseListener, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, false)
                    baiduPay.goPay()
                }
                "ccbPay" -> {
                    val ccbPayResponseListener = createCCBPayCallback(function, callback)
                    val ccbPay = CRNCCBInterpolator(ccbPayResponseListener, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, false)
                    ccbPay.goPay()
                }
                "cmbPay" -> {
                    val cmbPayResponseListener = createCmbPayCallback(function, callback)
                    val cmbPay = CRNCmbInterpolator(cmbPayResponseListener, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, false)
                    cmbPay.goPay()
                }
                "unionPay" -> {
                    val unionPayResponseListener = createUnionPayCallback(function, callback, isUnionPay)
                    // isUnionPay picks the task name here and the brandId in the listener, so the
                    // two stay consistent within one request.
                    val toPayType = if (isUnionPay) "UnionPayTask" else "HuaweiPay"
                    val unionPay = UnionPayInterpolator2(toPayType, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, unionPayResponseListener)
                    // With a null activity the UnionPay screen is not started, and no reply is
                    // sent.
                    if (activity != null) {
                        ThirdPayHelper.startUnionPayActivity(activity, unionPay)
                    }
                }
                "qqPay" -> {
                    paymentCacheBean.thirdPayRequestViewModel = thirdPayRequestViewModel
                    val qqPayResponseListener = createQQPayCallback(function, callback)
                    val qqPay = QQWalletInterpolator2(qqPayResponseListener, thirdPayRequestViewModel, if (activity is FragmentActivity) activity else null, false)
                    qqPay.goPay()
                }
                "uniWalletPay" -> {
                    // The listener is built only when an activity exists; with a null activity
                    // nothing starts and no reply is sent.
                    if (activity != null) {
                        val uniWalletResponseListener = createUniWalletCallback(function, callback)
                        val uniWallet = UniWalletInterpolator(uniWalletResponseListener, thirdPayRequestViewModel, false)
                        UniWalletPayActivity.jumpEntryActivity(activity, uniWallet)
                    }
                }
                else -> {
                    // Any unrecognized type, including the empty string from a missing key, shows
                    // a toast and replies with status 3 and no payload.
                    CommonUtil.showToast(PayResourcesUtil.getString(R.string.key_pay_fater_sdk_crn_type_invalid))
                    CRNPayCommonUtil.invokeCallback(callback, CRNPluginManager.buildFailedMap(CRNPayHelper.STATUS_CODE_PAYYTPE_ERROR, function, ""), null)
                }
            }
        }
        AppMethodBeat.o(171922)
    }

    /**
     * Status codes passed first to buildFailedMap: 0 when a channel delivers a result, 1 for back
     * or no callback (and WeChat errCode 1), 2 for signature or XML errors, 3 for an unknown
     * thirdPayType, and 4 when the third-party app fails to open.
     */
    companion object {
        /**
         * Holds the same key that the listeners write as a literal in each payload.
         */
        const val THIRD_BRAND_ID = "brandId"
        const val STATUS_CODE_SUCCESS = 0;
        const val STATUS_CODE_BACK = 1;
        const val STATUS_CODE_SIGNATURE_ERROR = 2;
        const val STATUS_CODE_PAYYTPE_ERROR = 3;
        const val STATUS_CODE_OPENAPP_ERROR = 4;
    }
}
