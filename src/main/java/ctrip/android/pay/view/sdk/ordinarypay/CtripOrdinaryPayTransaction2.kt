/*
 * Runs one ordinary payment from a raw order JSON string. checkArgs validates the string through a
 * PayTask and, only on success, builds mCacheBean via initData. doOperate then either opens a
 * middle-platform payment URL, when parallel mode is on and accessibility mode is off, or starts
 * the native pay entry and routes its result code. Pages opened by URL report back through a
 * one-shot "sendNativePayCallback" event listener. Every outcome reaches the caller through the
 * IPayCallback passed to the constructor, so checkArgs must succeed before doOperate runs.
 */
package ctrip.android.pay.view.sdk.ordinarypay

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.pay.R
import ctrip.android.pay.business.initpay.IPayTask
import ctrip.android.pay.business.initpay.PayTask
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.openapi.TripPayTask
import ctrip.android.pay.business.utils.PayAppSceneUtil
import ctrip.android.pay.business.utils.PayCheckUtil
import ctrip.android.pay.business.utils.PayMobileConfig
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.server.PayFoundationSOTPClient
import ctrip.android.pay.foundation.server.model.PayMonitorError
import ctrip.android.pay.foundation.server.sotp.CtripPaySOTPClient
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayUbtLogUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.front.util.PayFrontUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.PayTypeFragmentUtil
import ctrip.android.pay.view.handle.PayEntryManager
import ctrip.android.service.clientinfo.ClientID
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.CtripURLUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.lang.reflect.Type
import java.util.HashMap

/**
 * Both parent constructor arguments are null; mPayOrder holds the unparsed order JSON that
 * checkArgs and go2CRNPage consume.
 */
class CtripOrdinaryPayTransaction2(private val mPayOrder: String?,
    private val onPayCallback: IPayCallback) : CtripOrdinaryPayTransaction(null, null), IPayTask {

    /**
     * Set from the order JSON key "isClosePay" in initData; stays false when the key is absent or
     * checkArgs fails.
     */
    var isClosePay : Boolean = false
    /**
     * Wall-clock milliseconds captured at the start of doOperate; it stays 0 until then and is
     * appended to opened URLs as callPayStartTime.
     */
    private var startTime : Long = 0

    init {
        AppMethodBeat.i(82809)
        // Safe call: when payWorker is null, the callback is held only by this class.
        payWorker?.mPayCallback = onPayCallback
        AppMethodBeat.o(82809)
    }

    /**
     * payOrderJson is dereferenced with !!, so this relies on PayTask.checkArgs having parsed it;
     * a missing "caller" key counts as caller 1.
     */
    private fun initData(payTask: PayTask) {
        AppMethodBeat.i(82894)
        var caller = payTask.payOrderJson!!.optInt("caller", 1)
        PayUbtLogUtil.payLogTraceSource(caller, payTask.orderId, payTask.requestId, payTask.merchantId)
        if(caller == 2){
            //用来控制是否支付完成后直接finish支付中台页面
            setNotFinishPayPage(true)
        }
        // A fresh cache bean replaces any earlier one, so calling this twice discards the first
        // bean's state.
        mCacheBean = PaymentCacheBean()
        payTask.initCacheBean(mCacheBean!!)
        mCacheBean?.caller = caller
        isClosePay = payTask.payOrderJson!!.optBoolean("isClosePay", false)
        mCacheBean!!.apply {
            schemeModel = payTask.schemeModel
        }
        // Only non-scheme orders set isNeedCheckUrl, as the inverse of "isH5Callback": true
        // disables the URL check, while false or absent enables it.
        if(!mCacheBean!!.schemeModel){
            mCacheBean!!.apply {
                isNeedCheckUrl = !payTask.payOrderJson!!.optBoolean("isH5Callback", false)
            }
            CtripPayInit.appSource = null
        }
        //如果支付json中包含是否非会员单的标识，则使用该标识。否则判断是否SDK登录。
        if(payTask.payOrderJson!!.has("isNonMemberLogin")){
            mCacheBean!!.orderInfoModel?.payOrderCommModel?.isNonMemberLogin = payTask.payOrderJson!!.optBoolean("isNonMemberLogin")
        }else{
            mCacheBean!!.orderInfoModel?.payOrderCommModel?.isNonMemberLogin = PayCommonUtil.isNonMemberLogin()
        }
        // Copied into the cache bean so doOperate can append it to the payment URL.
        mCacheBean?.uidToken = payTask.uidToken
        AppMethodBeat.o(82894)
    }

    /**
     * Each call registers this instance for "sendNativePayCallback". The handler hops to the UI
     * thread and unregisters on the first matching event, so one registration yields at most one
     * callback.
     */
    private fun registerEvent() {
        AppMethodBeat.i(83027)
        CtripEventCenter.getInstance().register(this, "sendNativePayCallback", { s, payObject ->
            AppMethodBeat.i(83181)
            ThreadUtils.runOnUiThread {
                AppMethodBeat.i(83172)
                if (s == "sendNativePayCallback") {
                    PayLogUtil.payLogDevTrace("o_pay_receive_crn_callback", payObject?.toString() ?: "")
                    CtripEventCenter.getInstance().unregister(this@CtripOrdinaryPayTransaction2, "sendNativePayCallback")
                    val result = payObject!!.optString("result")
                    // The listener is already unregistered here, so an event with an empty result
                    // forwards nothing and later events are ignored.
                    if (!TextUtils.isEmpty(result)) {
                        // Parsed as a string map only to fill H5OrdinaryPayUrl; a missing key
                        // becomes "" and "fromUrl" feeds from. The caller still receives the raw
                        // result string, not the map.
                        val resultMap = JSON.parseObject<HashMap<String, String>>(result, HashMap::class.java as Type)
                        var h5Url = H5OrdinaryPayUrl
                        h5Url.sback = resultMap["sback"] ?: ""
                        h5Url.eback = resultMap["eback"] ?: ""
                        h5Url.from = resultMap["fromUrl"] ?: ""
                        h5Url.rback = resultMap["rback"] ?: ""
                        h5Url.isFinish = true
                        onPayCallback.onCallback(result)
                        PayAppSceneUtil.clearData()
                    }
                }
                AppMethodBeat.o(83172)
            }
            AppMethodBeat.o(83181)

        })
        AppMethodBeat.o(83027)
    }

    /**
     * A new PayTask validates mPayOrder each time, and the cache bean is rebuilt only when
     * validation passes.
     */
    override public fun checkArgs(): Boolean {
        AppMethodBeat.i(82821)
        val payTask = PayTask()
        val checkArgs =payTask.checkArgs(mPayOrder)
        if(checkArgs){
            initData(payTask)
        }
        AppMethodBeat.o(82821)
        return checkArgs
    }

    override fun doOperate(activity: Activity) {
        AppMethodBeat.i(83092)
        //开始计时
        startTime = System.currentTimeMillis()
        // Null when either the cache bean or its order info is absent, which leaves only the base
        // trace extension.
        val payOrderCommModel: PayOrderCommModel? = if(mCacheBean != null && mCacheBean?.orderInfoModel != null){
            mCacheBean?.orderInfoModel?.payOrderCommModel
        }else{
            null
        }
        val traceExt = PayLogUtil.getTraceExt(payOrderCommModel)
        // A copy of traceExt is taken, so adding test_code and payType does not alter the map the
        // logger returned.
        var value: HashMap<String, Any?> = HashMap(traceExt)
        value["test_code"] = PayMobileConfig.getParallelModeTextCode
        value["payType"] = "payment"
        PayLogUtil.logTrace("o_pay_start_forward_payment", value)
        //判断是否开启并行模式，如果是，则调用中台支付scheme
        if (PayMobileConfig.parallelModeIsOpen() && !PayCommonUtil.isAccessibleMode()) {
            var payToken = if(mCacheBean != null && mCacheBean?.orderInfoModel != null && mCacheBean?.orderInfoModel?.payOrderCommModel != null) {
                mCacheBean?.orderInfoModel?.payOrderCommModel?.payToken
            }else{
                null
            }
            //payToken不可以为空
            payToken = ViewUtil.checkString(payToken)
            // Starts from the configured pre-pay link or the built-in CRN path, then appends
            // tradeNo and jumpType=2. uidToken is appended only when non-empty, so with no token
            // the URL carries just those two parameters.
            val paymentURL = ViewUtil.checkString(PayMobileConfig.getPrePayLink(),
                "/rn_payment_middle_plat/_crn_config?CRNModuleName=rn_payment_middle_plat&CRNType=1&initialPage=payment").let {
                PayCheckUtil.urlAppendParam(it, "tradeNo=$payToken")
            }.let {
                PayCheckUtil.urlAppendParam(it, "jumpType=2")
            }.let {
                if(!TextUtils.isEmpty(mCacheBean?.uidToken)){
                    PayCheckUtil.urlAppendParam(it, "uidToken=${mCacheBean?.uidToken}")
                }else
                    it
            }
            // registerEvent runs inside the callback, before the URL is opened, so the page's
            // result event cannot arrive before a listener exists.
            TripPayTask().middlePay(activity, paymentURL){ url, context ->
                AppMethodBeat.i(82662)
                //总线注册。
                registerEvent()
                // 调用工程Scheme跳转方法
                var openUrl = PayCheckUtil.urlAppendParam(url,"fromNative=1")
                // The start time is the one recorded in doOperate; the open time is taken now.
                openUrl = PayCheckUtil.urlAppendParam(openUrl,"callPayStartTime=$startTime")
                openUrl = PayCheckUtil.urlAppendParam(openUrl,"openUrlStartTime=${System.currentTimeMillis()}")
                // Without a pay config the call yields false and is logged as a failed jump;
                // nothing else reports this to onPayCallback.
                val openUri = CtripPayInit.getCtripPayConfig()?.openUri(
                    context,
                    openUrl
                ) ?: false
                if(!openUri){
                    PayLogUtil.logDevTraceWithWarn("o_pay_open_middlePay_fail", "中台支付scheme跳转失败", "P1")
                }
                AppMethodBeat.o(82662)
            }
            // This return skips the native pay entry entirely on the parallel path.
            AppMethodBeat.o(83092)
            return
        }

        startPayEntryActivity(activity, object : PayEntryManager.PayEntryRequestResultHandler {
            override fun onPayEntryRequestResultHandler(resultCode: Int, errorCode: Int, errorMsg: String?) {
                AppMethodBeat.i(82770)
                // Result codes are used only when the order is neither CRN nor degraded. Codes
                // other than 1, 2, 4, 5 and 6 do nothing.
                if (!mCacheBean?.isCRNPay!! && mCacheBean?.isDegradePay != true) {
                    when (resultCode) {
                        // The monitor record builds orderId by string concatenation, so a null
                        // orderId is sent as the text "null".
                        2 -> {
                            //跳转无可用支付方式页
                            PayHandle.goToNoPayTypeFragment(activity, mCacheBean, onPayCallback)
                            //无可用支付方式监控
                            PayFoundationSOTPClient.sendMonitorErrorLogService(PayFoundationSOTPClient.buildPayMonitorErrorModel(0,
                                mCacheBean?.orderInfoModel?.payOrderCommModel?.merchantId ?: "",
                                mCacheBean?.orderInfoModel?.payOrderCommModel?.requestId ?: "",
                                "" + mCacheBean?.orderInfoModel?.payOrderCommModel?.orderId,
                                PayMonitorError.PAY_NO_PAYMENT_WAYS, "", "",
                                ClientID.getClientID(), "", 2))
                        }
                        4 -> {
                            //点击唤起NTV支付方式
                            startPayTypeActivity(activity, CtripOrdinaryPayActivity::class.java)
                        }

                        // Error details are stored on the result model first, so the JSON built
                        // for -2 carries them.
                        1 -> {
                            mCacheBean!!.payResultModel.setErrorCode(errorCode)
                            mCacheBean!!.payResultModel.setErrorMessage(errorMsg)
                            // -2：网络失败
                            onPayCallback.onCallback(mCacheBean!!.payResultModel.getJsonObject(-2).toString())
                        }
                        // errorMsg is asserted non-null here and becomes the dialog text.
                        5 ->//强制更新处理
                            needAPPForceUpdate(activity, errorMsg!!)
                        // The cast requires the activity to be a FragmentActivity.
                        6 ->
                            //支付时轮询获取促销价获取最终价格失败,提示用户
                            PayFrontUtil.showDoubleAlert(PayResourcesUtil.getString(R.string.key_pay_orommotion_price_got_fail_tips),
                                mCacheBean, activity as FragmentActivity)
                    }
                } else {
                    // Flagged orders skip resultCode handling and always go to the CRN or degraded
                    // page with isFirst true.
                    goToDegradePay(activity, true)
                }
                AppMethodBeat.o(82770)
            }

        }, true)
        AppMethodBeat.o(83092)
    }

    /**
     * 去降级CRN支付
     */
    fun goToDegradePay(activity: Activity, isFirst: Boolean = true) {
        // isCRNPay takes priority over isDegradePay; when neither is set nothing opens and the
        // failure is logged.
        AppMethodBeat.i(83017)
        // Registered before the branch, so even the branch that opens nothing leaves a listener in
        // place.
        registerEvent()
        val isSuccess = if (mCacheBean?.isCRNPay ?: false) {
            PayTypeFragmentUtil.go2CRNPage(activity, mPayOrder,
                    mCacheBean)
        }else if(mCacheBean?.isDegradePay ?: false){
            //记录开始准备去支付的时间
            mCacheBean?.apply {
                // callPayStartTime is the doOperate timestamp (0 if doOperate never ran), while
                // openUrlStartTime is read just before opening.
                payLink = PayCheckUtil.urlAppendParam(mCacheBean?.payLink, "callPayStartTime=$startTime")
            }
            mCacheBean?.apply {
                payLink = PayCheckUtil.urlAppendParam(mCacheBean?.payLink, "openUrlStartTime=${System.currentTimeMillis()}")
            }
            val payToken = ViewUtil.checkString(if(mCacheBean != null && mCacheBean?.orderInfoModel != null && mCacheBean?.orderInfoModel?.payOrderCommModel != null) {
                mCacheBean?.orderInfoModel?.payOrderCommModel?.payToken
            }else{
                null
            })
            PayLogUtil.logDevTrace("o_pay_payment_open_qrn", hashMapOf(
                    Pair("payToken", payToken),
                    Pair("payLink", ViewUtil.checkString(mCacheBean?.payLink))
            ))
            // A null payLink is passed as an empty string, and a missing pay config counts as
            // failure.
            val isSuccess = CtripPayInit.getCtripPayConfig()?.openUri(
                    activity,
                    mCacheBean?.payLink ?: "",""
            ) ?: false
            //适老化情况下，跳转地址容错（非在线H5链接弹窗上报）
            if(PayCommonUtil.isAccessibleMode() && !CtripURLUtil.isOnlineHTTPURL(ViewUtil.checkString(mCacheBean?.payLink))){
                PayLogUtil.logDevTraceWithWarn("o_pay_elderly_url_error", "适老化跳转地址错误", "P1",
                    hashMapOf(Pair("payToken", payToken),
                        Pair("payLink", ViewUtil.checkString(mCacheBean?.payLink))
                    ))
            }
            isSuccess
        }else{
            false
        }
        if (!isSuccess) {
            // isFirst is used only in this log entry.
            PayLogUtil.logDevTraceWithWarn("o_pay_open_crn_pay_fail", "打开CRN收银台失败", "P1", hashMapOf(Pair("isFirst", isFirst)))
        }
        AppMethodBeat.o(83017)
    }

    /**
     * Rebuilds mCacheBean from a fresh PaymentCacheBean that keeps only caller, the order common
     * model, payResultModel and requestId. Fields set in initData such as uidToken, schemeModel
     * and isNeedCheckUrl are not copied.
     */
    override fun initPaymentEntryModel() {
        AppMethodBeat.i(83143)
        if (mCacheBean == null) {
            AppMethodBeat.o(83143)
            return
        }
        var mPaymentCacheBean = PaymentCacheBean()
        mPaymentCacheBean.caller = mCacheBean!!.caller
        mPaymentCacheBean.orderInfoModel?.payOrderCommModel = mCacheBean!!.orderInfoModel?.payOrderCommModel
        // The SOTP client receives the same common model instance that the new bean now shares.
        CtripPaySOTPClient.setPayOrderCommModel(mCacheBean!!.orderInfoModel?.payOrderCommModel)
        mPaymentCacheBean.payResultModel = mCacheBean!!.payResultModel
        // A null requestId is stored as an empty string.
        mPaymentCacheBean.orderInfoModel.payOrderCommModel.requestId = mCacheBean?.orderInfoModel?.payOrderCommModel?.requestId ?: ""
        mCacheBean = mPaymentCacheBean
        AppMethodBeat.o(83143)
    }

    /**
     * 强制更新处理
     *
     * @param errorInfo
     */
    protected fun needAPPForceUpdate(activity: Activity, errorInfo: String) {
        AppMethodBeat.i(83103)
        // The dialog has a single button, and pressing it is the only way this path reports back
        // to onPayCallback.
        AlertUtils.showSingleButtonExcute(activity as FragmentActivity,
            errorInfo,
            "知道了", object : CtripDialogHandleEvent {
            override fun callBack() {
                // -3：取消支付
                onPayCallback.onCallback(mCacheBean!!.payResultModel.getJsonObject(-3).toString())
            }
        })
        AppMethodBeat.o(83103)
    }

}
