/*
 * Starts a payment on a channel chosen by a pay type string and reports most outcomes to one
 * listener as 1 for success, -2 for cancel and -1 for failure. startPay reads the prepay token and
 * picks a start method. That method calls a payment SDK directly, opens an interaction or web
 * activity through ActivityResultManager, or first loads the CTPay SDK on demand and then routes.
 * Results arrive later through SDK callbacks, activity results or EventBus tags, so an instance
 * registers with EventBus when built and needs unregisterEvents when done. The CMB path reads a
 * companion-level CMBApi that must be supplied through setSharedCmbApi before its result returns.
 */
package com.app.pay.worker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import cmbapi.CMBApi
import cmbapi.CMBEventHandler
import cmbapi.CMBResponse

import com.alibaba.fastjson.JSON
import com.app.base.activity.ZTWebActivity
import com.app.base.callback.PayResultCallBack
import com.app.base.config.Config
import com.app.base.config.PayType
import com.app.base.crn.pay.AliPayResultCallback
import com.app.base.crn.pay.PayUtil
import com.app.base.dynamicso.ZTDynamicLoadUtil
import com.app.base.model.WebDataModel
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.app.pay.model.PayTypeInfo
import com.app.pay.paytype.cmb.CMBPayInfo
import com.app.pay.paytype.cmb.CMBPayInteractionActivity
import com.app.pay.paytype.union.UnionPayInfo
import com.app.pay.paytype.union.UnionPayInteractionActivity
import com.app.pay.util.WeChatH5PayUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import ctrip.android.bus.Bus
import ctrip.android.bus.BusObject
import ctrip.android.dynamic.bean.DyLoadResult
import ctrip.android.dynamic.manager.IDynamicLoadResultListener
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.openapi.TripPayTask
import ctrip.android.pay.openapi.CtripPayTask
import ctrip.common.MainApplication
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import app.pay.sdk.d
import app.pay.sdk.e
import app.pay.sdk.f

/** 支付执行器，负责调用各支付 SDK 并把统一结果回传 */
class PayWorker(
    private val context: Context,
    private val listener: PayResultListener? = null
) {

    /** 支付结果统一回调 */
    interface PayResultListener {
        /**
         * The Alipay path forwards the SDK's own result status and trade number instead of these
         * codes, so other values can arrive.
         */
        fun onResult(payResultCode: Int, message: String?)
    }

    /**
     * Set to true only when the WeChat H5 flow opens; nothing in this class reads or clears it
     * apart from the public accessors below.
     */
    private var h5PayStarted: Boolean = false

    companion object {
        /**
         * Held in the companion so code outside this instance can hand over the CMBApi through
         * setSharedCmbApi; it is shared by all instances, and startCmbPay clears it before each
         * launch.
         */
        private var cmbApi: CMBApi? = null
        @JvmStatic fun getSharedCmbApi(): CMBApi? = cmbApi
        @JvmStatic fun setSharedCmbApi(api: CMBApi?) { cmbApi = api }
    }

    fun isH5PayStarted(): Boolean = h5PayStarted

    fun setH5PayStarted(started: Boolean) { h5PayStarted = started }

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Single exit for results; with a null listener every outcome is dropped.
     */
    private fun deliverResult(code: Int, message: String?) {
        listener?.onResult(code, message)
    }

    /**
     * Used when payControlVersion is "v2"; only the payToken field of the token JSON is passed on,
     * and malformed JSON fails at once.
     */
    private fun startCtripMiddlePay(token: String) {
        val payToken = try {
            JSONObject(token).optString("payToken")
        } catch (e: JSONException) {
            deliverResult(-1, "支付参数异常")
            return
        }
        // context must be an Activity here; any other Context throws ClassCastException before the
        // SDK is called.
        TripPayTask().middlePay(context as Activity, payToken, object : IPayCallback {
            override fun onCallback(result: String) {
                try {
                    val json = JSONObject(result)
                    // A missing resultStatus reads as 0 and counts as success. -4 or -3 map to
                    // cancel, -2 or -1 to failure, 0 or 1 to success; any other status delivers
                    // nothing.
                    val status = json.optInt("resultStatus", 0)
                    if (status == -4 || status == -3) {
                        deliverResult(-2, "用户取消")
                        return
                    }
                    if (status == -2 || status == -1) {
                        deliverResult(-1, "支付失败")
                        return
                    }
                    if (status == 0 || status == 1) {
                        // Success is posted to the UI thread after 400 ms, while cancel and
                        // failure go out at once on the thread of the SDK callback.
                        ThreadUtils.runOnUiThread(Runnable {
                            deliverResult(1, "支付成功")
                        }, 400L)
                    }
                } catch (e: JSONException) {
                    deliverResult(-1, "支付失败")
                }
            }
        })
    }

    /**
     * Used for bankPayType "ctrip" without v2; the whole token goes to the SDK unparsed, and the
     * result JSON is mapped as in startCtripMiddlePay.
     */
    private fun startCtripOrdinaryPay(token: String) {
        CtripPayTask(context as Activity).ordinaryPay(token, object : IPayCallback {
            override fun onCallback(result: String) {
                try {
                    val json = JSONObject(result)
                    val status = json.optInt("resultStatus", 0)
                    if (status == -4 || status == -3) {
                        deliverResult(-2, "用户取消")
                        return
                    }
                    if (status == -2 || status == -1) {
                        deliverResult(-1, "支付失败")
                        return
                    }
                    if (status == 0 || status == 1) {
                        ThreadUtils.runOnUiThread(Runnable {
                            deliverResult(1, "支付成功")
                        }, 400L)
                    }
                } catch (e: JSONException) {
                    deliverResult(-1, "支付失败")
                }
            }
        })
    }

    /**
     * Fallback for CTPay routing: the token is used as the page URL, and any activity result code
     * other than OK or CANCELED counts as failure.
     */
    private fun startWebPay(payUrl: String) {
        val webModel = WebDataModel("订单支付", payUrl)
        val webIntent = Intent(context, ZTWebActivity::class.java)
        webIntent.putExtra("dataModel", webModel)
        // Launched from the current foreground activity, so this path does not cast context.
        ActivityResultManager.startActivityForResult(
            MainApplication.getCurrentActivity(),
            webIntent,
            object : ActivityResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    when (resultCode) {
                        Activity.RESULT_OK -> deliverResult(1, "支付成功")
                        Activity.RESULT_CANCELED -> deliverResult(-2, "用户取消")
                        else -> deliverResult(-1, "支付失败")
                    }
                }
            }
        )
    }

    /**
     * nQhua variant of startCtripPay: the same on-demand SDK load, but routing never falls back to
     * web pay.
     */
    private fun startNqhCtripPay(token: String, payInfo: PayTypeInfo) {
        UmengEventUtil.addUmentEventWatch("zhifu_naquhua_click")
        // With the CTPay SDK already present, payment starts at once and no dialog is shown.
        if (ZTDynamicLoadUtil.ctPaySdkLoadCheck()) {
            routeNaquhuaPayByType(payInfo, token)
            return
        }
        BaseBusinessUtil.showLoadingDialog(MainApplication.getCurrentActivity(), "正在加载 ...")
        ZTDynamicLoadUtil.dynamicLoadSdk("CTPay", object : IDynamicLoadResultListener {
            override fun onLoadResult(dyLoadResult: DyLoadResult, soName: String, msg: String?) {
                val activity = MainApplication.getCurrentActivity()
                if (dyLoadResult == DyLoadResult.RESULT_SUCCESS) {
                    BaseBusinessUtil.dissmissDialog(activity)
                    routeNaquhuaPayByType(payInfo, token)
                    return
                }
                // After a failed dynamic load, the bus route remoteload/loadSO is asked to load
                // CTPay, and payment continues only if it answers code "1"; other codes end
                // without a listener call.
                if (dyLoadResult == DyLoadResult.RESULT_FAILED) {
                    BaseBusinessUtil.dissmissDialog(activity)
                    Bus.asyncCallData(activity, "remoteload/loadSO", object : BusObject.AsyncCallResultListener {
                        override fun asyncCallResult(code: String, data: Array<Any>?) {
                            if ("1" == code) {
                                routeNaquhuaPayByType(payInfo, token)
                            }
                        }
                    }, "CTPay")
                }
            }
        })
    }

    /**
     * Same load-then-route pattern as the other loaders, except that the loading dialog is shown
     * on context cast to Activity.
     */
    private fun startCtripPay(token: String, payInfo: PayTypeInfo) {
        if (ZTDynamicLoadUtil.ctPaySdkLoadCheck()) {
            routePayByType(payInfo, token)
            return
        }
        val activity = context as Activity
        BaseBusinessUtil.showLoadingDialog(activity, "正在加载 ...")
        ZTDynamicLoadUtil.dynamicLoadSdk("CTPay", object : IDynamicLoadResultListener {
            override fun onLoadResult(dyLoadResult: DyLoadResult, soName: String, msg: String?) {
                val currentActivity = MainApplication.getCurrentActivity()
                if (dyLoadResult == DyLoadResult.RESULT_SUCCESS) {
                    BaseBusinessUtil.dissmissDialog(currentActivity)
                    routePayByType(payInfo, token)
                    return
                }
                if (dyLoadResult == DyLoadResult.RESULT_FAILED) {
                    BaseBusinessUtil.dissmissDialog(currentActivity)
                    Bus.asyncCallData(currentActivity, "remoteload/loadSO", object : BusObject.AsyncCallResultListener {
                        override fun asyncCallResult(code: String, data: Array<Any>?) {
                            if ("1" == code) {
                                routePayByType(payInfo, token)
                            }
                        }
                    }, "CTPay")
                }
            }
        })
    }

    private fun startUnionUacPayInternal(payType: String, token: String) {
        startUnionPayInteraction(token)
    }

    /**
     * Handles every payType starting with unionUAC by making sure the CTPay SDK is loaded, then
     * opening the union interaction activity with the token.
     */
    private fun startUnionUacPay(payType: String, token: String, payInfo: PayTypeInfo) {
        if (ZTDynamicLoadUtil.ctPaySdkLoadCheck()) {
            startUnionUacPayInternal(payType, token)
            return
        }
        BaseBusinessUtil.showLoadingDialog(MainApplication.getCurrentActivity(), "正在加载 ...")
        ZTDynamicLoadUtil.dynamicLoadSdk("CTPay", object : IDynamicLoadResultListener {
            override fun onLoadResult(dyLoadResult: DyLoadResult, soName: String, msg: String?) {
                val activity = MainApplication.getCurrentActivity()
                if (dyLoadResult == DyLoadResult.RESULT_SUCCESS) {
                    BaseBusinessUtil.dissmissDialog(activity)
                    startUnionUacPayInternal(payType, token)
                    return
                }
                if (dyLoadResult == DyLoadResult.RESULT_FAILED) {
                    BaseBusinessUtil.dissmissDialog(activity)
                    Bus.asyncCallData(activity, "remoteload/loadSO", object : BusObject.AsyncCallResultListener {
                        override fun asyncCallResult(code: String, data: Array<Any>?) {
                            if ("1" == code) {
                                startUnionUacPayInternal(payType, token)
                            }
                        }
                    }, "CTPay")
                }
            }
        })
    }

    /**
     * Used for unionWeixinApp with appType "01" and unionAlipayApp with "04". appType goes into
     * field b and the token into field a; only the result code "0000" is success, and anything
     * else, null included, is failure.
     */
    private fun startUnionAppPay(appType: String, token: String) {
        val unionPayRequest = f()
        unionPayRequest.b = appType
        unionPayRequest.a = token
        e.d(context).p(object : d {
            override fun onResult(code: String?, message: String?) {
                if (code == "0000") {
                    deliverResult(1, "支付成功")
                    return
                }
                deliverResult(-1, "支付失败")
            }
        })
        e.d(context).o(unionPayRequest)
    }

    /**
     * The token is parsed as JSON into UnionPayInfo. The outcome comes only from the pay_result
     * extra of the returned Intent, whatever the result code.
     */
    private fun startUnionPayInteraction(token: String) {
        val info = JSON.parseObject(token, UnionPayInfo::class.java)
        val intent = Intent(context, UnionPayInteractionActivity::class.java)
        intent.putExtra("unionPayInfo", info)
        val host = context as Activity
        ActivityResultManager.startActivityForResult(host, intent, object : ActivityResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                if (data == null) {
                    deliverResult(-1, "支付失败")
                    return
                }
                val bundle = data.extras
                if (bundle == null) {
                    deliverResult(-1, "支付失败")
                    return
                }
                val result = bundle.getString("pay_result")
                // Null, empty or "fail" in any case is failure; "success" and "cancel" are
                // compared ignoring case, so "SUCCESS" delivers 1.
                if (result != null && !TextUtils.isEmpty(result) && !result.equals("fail", ignoreCase = true)) {
                    if (result.equals("success", ignoreCase = true)) {
                        SYLog.d("PayWorker", "union result code is ${bundle.getString("result_data")}")
                        deliverResult(1, "支付成功")
                        return
                    }
                    if (result.equals("cancel", ignoreCase = true)) {
                        deliverResult(-2, "用户取消")
                    }
                    // Any other non-empty value, for example "pending", returns here without
                    // calling the listener.
                    return
                }
                deliverResult(-1, "支付失败")
            }
        })
    }

    /**
     * Order matters: "v2" wins even when bankPayType is "ctrip", and everything else opens the
     * token as a web URL.
     */
    private fun routePayByType(payInfo: PayTypeInfo, token: String) {
        when {
            "v2" == payInfo.payControlVersion -> startCtripMiddlePay(token)
            "ctrip" == payInfo.bankPayType -> startCtripOrdinaryPay(token)
            else -> startWebPay(token)
        }
    }

    private fun routeNaquhuaPayByType(payInfo: PayTypeInfo, token: String) {
        if ("v2" == payInfo.payControlVersion) {
            startCtripMiddlePay(token)
        } else {
            startCtripOrdinaryPay(token)
        }
    }

    /**
     * Parses the token into CMBPayInfo and opens CMBPayInteractionActivity; on return, the shared
     * CMBApi turns the result Intent into a CMBResponse.
     */
    private fun startCmbPay(token: String) {
        val payInfo = JSON.parseObject(token, CMBPayInfo::class.java)
        // Clearing it first stops a CMBApi left from an earlier payment from handling this result;
        // if none is set before the activity returns, the payment is reported as failed.
        cmbApi = null
        val intent = Intent(context, CMBPayInteractionActivity::class.java)
        intent.putExtra("cmbPayInfo", payInfo)
        val host = context as Activity
        ActivityResultManager.startActivityForResult(host, intent, object : ActivityResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                val api = cmbApi
                if (api == null || data == null) {
                    deliverResult(-1, "支付失败")
                    return
                }
                api.handleIntent(data, object : CMBEventHandler {
                    override fun onResp(resp: CMBResponse?) {
                        if (resp == null) {
                            SYLog.d("PayWorker", "cmb pay response is null")
                            deliverResult(-1, "支付失败")
                            return
                        }
                        SYLog.d("PayWorker", "cmb result code is ${resp.respCode} message is ${resp.respMsg}")
                        // respCode 0 is success and 8 is cancel; every other code, and a null
                        // response, is failure.
                        when (resp.respCode) {
                            0 -> deliverResult(1, "支付成功")
                            8 -> deliverResult(-2, "用户取消")
                            else -> deliverResult(-1, "支付失败")
                        }
                    }
                })
            }
        })
    }

    /**
     * Entry point for the unionPay type: loads the CTPay SDK if needed, then calls the
     * one-argument overload, so both overloads end in the same interaction activity.
     */
    private fun startUnionPayInteraction(token: String, payInfo: PayTypeInfo) {
        if (!ZTDynamicLoadUtil.ctPaySdkLoadCheck()) {
            BaseBusinessUtil.showLoadingDialog(MainApplication.getCurrentActivity(), "正在加载 ...")
            ZTDynamicLoadUtil.dynamicLoadSdk("CTPay", object : IDynamicLoadResultListener {
                override fun onLoadResult(dyLoadResult: DyLoadResult, soName: String, msg: String?) {
                    val activity = MainApplication.getCurrentActivity()
                    if (dyLoadResult == DyLoadResult.RESULT_SUCCESS) {
                        BaseBusinessUtil.dissmissDialog(activity)
                        startUnionPayInteraction(token)
                        return
                    }
                    if (dyLoadResult == DyLoadResult.RESULT_FAILED) {
                        BaseBusinessUtil.dissmissDialog(activity)
                        Bus.asyncCallData(activity, "remoteload/loadSO", object : BusObject.AsyncCallResultListener {
                            override fun asyncCallResult(code: String, data: Array<Any>?) {
                                if ("1" == code) {
                                    startUnionPayInteraction(token)
                                }
                            }
                        }, "CTPay")
                    }
                }
            })
            return
        }
        startUnionPayInteraction(token)
    }

    private fun startAliPay(token: String) {
        PayUtil.doAliPay(context, token, object : AliPayResultCallback {
            override fun handlePayResult(resultStatus: Int, tradeNo: String?) {
                // resultStatus and tradeNo are forwarded unchanged as the code and the message, so
                // this path does not use the 1/-2/-1 mapping.
                deliverResult(resultStatus, tradeNo)
            }
        })
    }

    /**
     * The token is JSON whose seven named keys are copied one to one into PayReq; with fastjson a
     * missing key leaves that field null.
     */
    private fun startWeChatPay(token: String) {
        val json = JSON.parseObject(token)
        val request = PayReq()
        request.appId = json.getString("appId")
        request.partnerId = json.getString("partnerId")
        request.prepayId = json.getString("prepayId")
        request.nonceStr = json.getString("nonceStr")
        request.timeStamp = json.getString("timeStamp")
        request.packageValue = json.getString("packageValue")
        request.sign = json.getString("sign")
        PayUtil.doWeChatPay(context, request, object : PayResultCallBack {
            override fun handlePayResult(payType: PayType?, resultCode: String?) {
                // A null or empty code is failure; "0" is success, "-2" is cancel, and any other
                // code is failure.
                if (TextUtils.isEmpty(resultCode)) {
                    deliverResult(-1, "支付失败")
                    return
                }
                when (resultCode) {
                    "0" -> deliverResult(1, "支付成功")
                    "-2" -> deliverResult(-2, "用户取消")
                    else -> deliverResult(-1, "支付失败")
                }
            }
        })
    }

    /**
     * Only flags h5PayStarted and opens the H5 page; this path never calls deliverResult.
     */
    private fun startWeChatH5Pay(token: String) {
        h5PayStarted = true
        WeChatH5PayUtil.openH5Pay(context as Activity, token)
    }

    /**
     * Here the token is the path inside the mini program and miniAppid is its user name; the only
     * mini program result handlers in this class are the EventBus subscribers.
     */
    private fun startWeChatMiniAppPay(path: String, userName: String) {
        val api = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        // userName wins when non-empty; otherwise AppUtil.isZX and isTY choose a fixed id, and if
        // neither matches, the method returns without launching anything or calling the listener.
        val appId = if (!TextUtils.isEmpty(userName)) {
            userName
        } else if (AppUtil.isZX()) {
            "YOUR_ZX_MINI_PROGRAM_ID"
        } else if (AppUtil.isTY()) {
            "YOUR_TY_MINI_PROGRAM_ID"
        } else {
            return
        }
        req.userName = appId
        req.path = path
        req.miniprogramType = AppUtil.getOpenMiniProgramVersion()
        api.sendReq(req)
    }

    /**
     * Example: "weixin" with bankPayType "h5" opens the H5 flow, and "unionAlipayApp" calls
     * startUnionAppPay with "04". Types starting with unionUAC go to startUnionUacPay, and any
     * other unknown type does nothing.
     */
    fun startPay(payType: String, payInfo: PayTypeInfo) {
        val token = payInfo.prePayToken
        // A null or empty prePayToken fails before any channel or SDK load is touched.
        if (TextUtils.isEmpty(token)) {
            deliverResult(-1, "获取支付信息失败")
            return
        }
        when (payType) {
            "zhaohang" -> startCmbPay(token)
            "alipay" -> startAliPay(token)
            "weixin" -> {
                if ("mini" == payInfo.bankPayType) {
                    startWeChatMiniAppPay(token, payInfo.miniAppid)
                } else if ("h5" == payInfo.bankPayType) {
                    startWeChatH5Pay(token)
                } else {
                    startWeChatPay(token)
                }
            }
            "unionPay" -> startUnionPayInteraction(token, payInfo)
            "ctrip" -> startCtripPay(token, payInfo)
            "nQhua" -> startNqhCtripPay(token, payInfo)
            "unionWeixinApp" -> startUnionAppPay("01", token)
            "unionAlipayApp" -> startUnionAppPay("04", token)
            else -> if (payType.startsWith("unionUAC")) {
                startUnionUacPay(payType, token, payInfo)
            }
        }
    }

    @Subcriber(tag = "wechat_mini_pay_result")
    fun onWeChatMiniPayResult(extraMsg: String) {
        SYLog.d("PayWorkExecutor", "wechat_mini_pay_result is $extraMsg")
        try {
            // A missing payResultCode reads as -1, so only an explicit 1 is success; unparseable
            // JSON is only logged and nothing is delivered.
            val result = JSONObject(extraMsg).optInt("payResultCode", -1)
            if (result == 1) {
                deliverResult(1, "支付成功")
            } else {
                deliverResult(-1, "支付失败")
            }
        } catch (e: Exception) {
            SYLog.error(e)
        }
    }

    @Subcriber(tag = "alipay_mini_pay_result")
    fun onAlipayMiniPayResult(result: Map<String, String>) {
        try {
            val code = result["code"]
            val message = result["msg"]
            // "0000" is success with a fixed message and "1000" is cancel; any other code, a
            // missing one included, is failure. Cancel and failure pass on the map's msg value,
            // which may be null.
            when (code) {
                "0000" -> deliverResult(1, "支付成功")
                "1000" -> deliverResult(-2, message)
                else -> deliverResult(-1, message)
            }
        } catch (e: Exception) {
            SYLog.error(e)
        }
    }

    /**
     * Call this once the payment flow is finished; until then the default EventBus keeps this
     * worker and its listener reachable.
     */
    fun unregisterEvents() {
        EventBus.getDefault().unregister(this)
    }
}
