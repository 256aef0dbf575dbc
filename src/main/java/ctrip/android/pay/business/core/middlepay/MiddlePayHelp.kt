/*
 * Starts a payment from a pay link, either by handing the link straight to the caller's block or,
 * for CRN links with jumpType 2, by running a parallel mode. In that mode a transparent entry
 * activity shows a progress dialog, the block opens the CRN page with extra display parameters,
 * and a 102 request runs at the same time. When the request answers, its outcome is cached and
 * broadcast on finance-pay-transparent. The progress dialog and the activity close on whichever
 * comes first: a finance-pay-nativeDismissLoading event carrying the matching token, or a
 * configured timeout. The listener and the timer are both released on the activity's ON_DESTROY.
 */
package ctrip.android.pay.business.core.middlepay

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.http.service.Pay102ServiceHttp
import ctrip.android.pay.business.utils.PayCheckUtil
import ctrip.android.pay.business.utils.PayMobileConfig
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayUiUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.foundation.util.CtripURLUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

class MiddlePayHelp {

    /**
     * Returns false only when context or url is missing or when no usable trade token is found;
     * otherwise it returns true, whether the block ran directly or parallel mode started. The
     * block receives the original url in the direct cases and the url from getConfigUrl in
     * parallel mode.
     */
    fun startMiddlePay(
        context: Context?,
        url: String?,
        isForward: Boolean = false,
        block: (url: String?, context: Context?) -> Unit
    ): Boolean {
        AppMethodBeat.i(157318)
        if (context == null || TextUtils.isEmpty(url)) {
            PayLogUtil.logDevTraceWithWarn(
                "o_pay_dopay_param_null",
                "middlePay必传参数为空",
                "P1",
                hashMapOf("context" to context, "url" to url)
            )
            AppMethodBeat.o(157318)
            return false
        }
        // Non-CRN links skip the token checks and go to the block unchanged.
        if (CtripURLUtil.isCRNURL(url).not()) {
            PayLogUtil.logDevTrace("o_pay_doPay_url_not_crn", hashMapOf("url" to url))
            block(url, context)
            AppMethodBeat.o(157318)
            return true
        }
        // This only logs a warning; the flow continues in accessible mode.
        if (PayCommonUtil.isAccessibleMode()) {
            PayLogUtil.logDevTraceWithWarn(
                "o_pay_elderly_url_middle_error",
                "适老化跳转地址错误",
                "P3",
                hashMapOf("url" to url)
            )
        }
        //解析payLink
        val urlParam = CtripURLUtil.getValueMap(Uri.parse(url)).apply {
            // isForward is added to the parsed query map, so it appears in every later log map
            // built from urlParam.
            put("isForward", isForward.toString())
        }
        PayLogUtil.logDevTrace("o_pay_call_middlePay", urlParam)
        // tradeNo takes precedence, and payToken is used only when tradeNo is absent or empty. A
        // blank value, or the literal text "null" in any letter case, is rejected with a toast.
        var payToken = urlParam["tradeNo"] ?: ""
        if (TextUtils.isEmpty(payToken)) {
            payToken = urlParam["payToken"] ?: ""
        }
        if (payToken.isBlank() || payToken.equals("null", true)) {
            CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_common_dopay_tradeno_null))
            PayLogUtil.logDevTraceWithWarn(
                "o_pay_dopay_tradeNo_null",
                "middlePay tradeNo 为null",
                "P1",
                HashMap(urlParam)
            )
            AppMethodBeat.o(157318)
            return false
        }
        // Clears any failure marker that failCache stored earlier under this token, so a new
        // attempt does not start with it.
        CTStorage.getInstance().remove("rn_payment_middle_plat", payToken)
        // Only jumpType "2" takes the parallel path. Any other or missing value runs the block
        // directly and still returns true.
        if (urlParam["jumpType"] != "2") {
            PayLogUtil.logDevTrace("o_pay_middlePay_jumpType_illegal", getLogMap(urlParam, url))
            block(url, context)
            AppMethodBeat.o(157318)
            return true
        }
        //开启中间态透明控件
        PayLogUtil.logDevTrace("o_pay_start_parallel_mode", getLogMap(urlParam, url))

        //跳入透明页PayMiddlePayEntryActivity
        PayMiddlePayEntryActivity.jumpEntryActivity(context) { activity ->
            AppMethodBeat.i(157384)
            //主动触发控件打开
            PayUiUtil.showProgress(activity.supportFragmentManager)
            // The listener is registered before the block opens the CRN page, so a dismiss event
            // that the page sends right away can still be received.
            registerDismissLoadingEvent(payToken, urlParam, activity)
            //调用CRN
            block(getConfigUrl(url), activity)

            //调用网关传token
            val currentTimeMillis = System.currentTimeMillis()
            // The 102 request is given the original url, not the one from getConfigUrl. Its
            // callback measures elapsed time from the timestamp taken just before the request.
            Pay102ServiceHttp.middlePaySend102Request(url, object : IMiddlePayListener {
                override fun callBack(link: String?, success: Boolean?) {
                    AppMethodBeat.i(157258)
                    // If the entry activity is already gone, the callback drops the dismiss
                    // listener and skips the caching and the broadcast.
                    if (isActivityFinish(activity)) {
                        CtripEventCenter.getInstance()
                            .unregister(this@MiddlePayHelp, "finance-pay-nativeDismissLoading")
                        return AppMethodBeat.o(157258)
                    }
                    // powercode:ignore
                    failCache(success, payToken)
                    // Stores the request's elapsed milliseconds under "<token>-31100102", passing
                    // 30L * 1000 as the storage lifetime argument.
                    CTStorage.getInstance().set(
                        "rn_payment_middle_plat", "$payToken-31100102",
                        (System.currentTimeMillis() - currentTimeMillis).toString(), 30L * 1000
                    )
                    val sendUrl = ViewUtil.checkString(link, url)
                    // 发送透传
                    sendEvent(
                        payToken = payToken,
                        url = sendUrl,
                        success = success,
                        activity = activity,
                        urlParam = urlParam
                    )
                    AppMethodBeat.o(157258)
                }
            })
            AppMethodBeat.o(157384)
        }
        AppMethodBeat.o(157318)
        return true
    }

    /**
     *
     * 失败只记缓存
     */
    private fun failCache(isSucceed: Boolean?, payToken: String) {
        // Writes the JSON marker {"nativePaymentListSearchFail":1} under the bare token only when
        // the request explicitly failed; a null result writes nothing. Its 300000L lifetime
        // argument is ten times the one used for the timing entry.
        AppMethodBeat.i(157328)
        if (isSucceed == false) {
            ViewUtil.customTry(this) {
                AppMethodBeat.i(157190)
                val ss = JSONObject().apply {
                    put("nativePaymentListSearchFail", 1)
                }
                CTStorage.getInstance()
                    .set("rn_payment_middle_plat", payToken, ss.toString(), 300000L)
                AppMethodBeat.o(157190)
            }
        }
        AppMethodBeat.o(157328)
    }


    /**
     * @param payLink 原始地址
     * 拼参，处理逻辑传入CRN中
     */
    private fun getConfigUrl(payLink: String?): String {
        // Always appends isParallel=1 and disableAnimation=YES. The other four flags are appended
        // only when the url does not already contain that exact text. The check is textual, so a
        // link carrying isHideNavBar=NO still gets isHideNavBar=YES appended.
        AppMethodBeat.i(157340)
        var url = ViewUtil.checkString(payLink)
        url = PayCheckUtil.urlAppendParam(url, "isParallel=1")
        url = PayCheckUtil.urlAppendParam(url, "disableAnimation=YES")

        if (url.contains("isHideNavBar=YES").not()) {
            url = PayCheckUtil.urlAppendParam(url, "isHideNavBar=YES")
        }
        if (url.contains("isTransparentBg=YES").not()) {
            url = PayCheckUtil.urlAppendParam(url, "isTransparentBg=YES")
        }
        if (url.contains("isTransparentBgWithNav=YES").not()) {
            url = PayCheckUtil.urlAppendParam(url, "isTransparentBgWithNav=YES")
        }
        if (url.contains("pageTraceId=").not()) {
            url = PayCheckUtil.urlAppendParam(url, "pageTraceId=${PayHttpServerHelper.pageTraceId}")
        }
        AppMethodBeat.o(157340)
        return url
    }

    /**
     * Broadcasts the 102 result, then arms a delayed fallback that closes the activity if no
     * matching dismiss event has closed it first.
     */
    private fun sendEvent(
        payToken: String,
        url: String?,
        success: Boolean?,
        activity: FragmentActivity?,
        urlParam: Map<String, String>?
    ) {
        AppMethodBeat.i(157350)
        PayLogUtil.logDevTrace("o_pay_parallel_mode_send_event", getLogMap(urlParam, url))
        val params = JSONObject().apply {
            put("tradeNo", ViewUtil.checkString(payToken))
            put("payLink", ViewUtil.checkString(url))
            // A null success is sent as false.
            put("success", success ?: false)
        }
        CtripEventCenter.getInstance()
            .sendMessage("finance-pay-transparent", params)

        // 超时未收到CRN关闭loading通知时兜底关闭
        val block = Runnable {
            AppMethodBeat.i(157387)
            // Does nothing when the activity has already finished, for example after the dismiss
            // event closed it.
            if (isActivityFinish(activity)) {
                return@Runnable AppMethodBeat.o(157387)
            }
            PayLogUtil.logDevTraceWithWarn(
                "o_pay_parallel_mode_unusual",
                "未收到CRN关闭loading通知，Native走到3秒兜底关loading",
                "P1",
                getLogMap(urlParam, url)
            )
            // 关闭progress并销毁Activity
            finishActivity(activity)
            // 超时时解注册
            CtripEventCenter.getInstance()
                .unregister(this@MiddlePayHelp, "finance-pay-nativeDismissLoading")
            AppMethodBeat.o(157387)
        }
        // The delay is whatever PayMobileConfig.parallelModeTimeout() returns.
        PayMobileConfig.parallelModeTimeout()
            .let { ThreadUtils.postDelayed(block, it) }

        // Cancels the fallback and drops the dismiss listener on ON_DESTROY, so neither outlives
        // the activity.
        activity.registerLifecycle {
            AppMethodBeat.i(157213)
            ThreadUtils.removeCallback(block)
            CtripEventCenter.getInstance()
                .unregister(this@MiddlePayHelp, "finance-pay-nativeDismissLoading")
            AppMethodBeat.o(157213)
        }
        AppMethodBeat.o(157350)
    }

    /**
     * Both the timeout and the dismiss event call this method. Because it checks for null and for
     * finishing activities, only the first caller dismisses the progress dialog and finishes the
     * activity.
     */
    private fun finishActivity(activity: FragmentActivity?) {
        AppMethodBeat.i(157358)
        if (activity != null && isActivityFinish(activity).not()) {
            PayUiUtil.dismissProgress(activity.supportFragmentManager)
            activity.finish()
        }
        AppMethodBeat.o(157358)
    }


    /**
     * Copies urlParam into a new map, so adding "url" never changes the caller's map. A null url
     * is logged as an empty string.
     */
    private fun getLogMap(urlParam: Map<String, String>?, url: String? = ""): HashMap<String, Any> {
        AppMethodBeat.i(157374)
        val logMap = HashMap<String, Any>(urlParam ?: mapOf())
        logMap["url"] = url ?: ""
        AppMethodBeat.o(157374)
        return logMap
    }

    private fun registerDismissLoadingEvent(
        payToken: String?,
        urlParam: Map<String, String>?,
        activity: FragmentActivity?
    ) {
        AppMethodBeat.i(157364)
        // The handler moves to the UI thread and logs every event it receives. Only an event whose
        // payToken equals this flow's token unregisters the listener and closes the activity. A
        // missing json yields "", which never matches the non-blank token accepted earlier.
        CtripEventCenter.getInstance()
            .register(this, "finance-pay-nativeDismissLoading") { eventName, json ->
                AppMethodBeat.i(157405)
                ThreadUtils.runOnUiThread {
                    AppMethodBeat.i(157398)
                    PayLogUtil.logDevTrace("o_pay_dismiss_loading", getLogMap(urlParam))
                    when (eventName) {
                        "finance-pay-nativeDismissLoading" -> {
                            val tradeNo = json?.optString("payToken") ?: ""
                            if (tradeNo == payToken) {
                                CtripEventCenter.getInstance()
                                    .unregister(this, "finance-pay-nativeDismissLoading")
                                finishActivity(activity)
                            }
                        }
                    }
                    AppMethodBeat.o(157398)
                }
                AppMethodBeat.o(157405)
            }
        AppMethodBeat.o(157364)
    }
}
