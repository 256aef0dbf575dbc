/*
 * Fetches the payment list for a middle page and turns the answer into a page to open.
 * middlePaySend102Request drives it in a fixed order. First initDeviceInfo waits for device data
 * and fills shared PayHttpServerHelper fields. Then PayTicketHttp.sendTicket runs, and only in its
 * callback does send102Request build the body from getPaymentListSearchRequest, getMarkInfo and
 * getSupportPayInfos. The response reaches two callbacks: an inner one may cache the raw response
 * in CTStorage, and the caller's one hands IMiddlePayListener either the returned paylink with
 * true or the original url with false.
 */
package ctrip.android.pay.business.http.service

import android.net.Uri
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.env.Env
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.business.core.middlepay.IMiddlePayListener
import ctrip.android.pay.business.http.model.MarkInfo
import ctrip.android.pay.business.http.model.NewPaymentListSearchRequest
import ctrip.android.pay.business.http.model.NewPaymentListSearchResponse
import ctrip.android.pay.business.utils.PayAppSceneUtil
import ctrip.android.pay.business.utils.PayCheckUtil
import ctrip.android.pay.business.utils.PayMobileConfig
import ctrip.android.pay.business.utils.PayUBTLogImpl
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.listener.RequestCancelListener
import ctrip.android.pay.foundation.util.PackageUtils
import ctrip.android.pay.foundation.util.PayLocationUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PaySPUtil
import ctrip.android.pay.foundation.util.PayWechatUtil
import ctrip.android.pay.foundation.util.ThirdPayUtils
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.third.PayThirdAPI
import ctrip.android.pay.third.PayUbtLog
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.CtripURLUtil
import ctrip.foundation.util.DeviceUtil

object Pay102ServiceHttp {
    /**
     * 构建102支付列表查询请求
     */
    private fun getPaymentListSearchRequest(payToken: String?, isFastPay: Boolean?): NewPaymentListSearchRequest {
        AppMethodBeat.i(160673)
        val searchRequest = NewPaymentListSearchRequest().apply {
            // This line sets the shared PayAppSceneUtil.payToken, not a field of the request, so
            // every call overwrites the global token.
            PayAppSceneUtil.payToken = ViewUtil.checkString(payToken)
            this.payToken = ViewUtil.checkString(payToken)
            this.markInfo = getMarkInfo(isFastPay)
            this.coordinateList = PayLocationUtil.coordinateList
            this.requestHead.payScence = if (isFastPay == true) "4" else "1"
        }
        AppMethodBeat.o(160673)
        return searchRequest
    }

    /**
     * Wraps the userFrom source codes and the supported-pay codes into one MarkInfo; isFastPay is
     * only passed on to getSupportPayInfos.
     */
    private fun getMarkInfo(isFastPay: Boolean?): MarkInfo {
        AppMethodBeat.i(160685)
        val markInfo = MarkInfo().also {
            val sources = arrayListOf<String>().also { list ->
                if (PayWechatUtil.hasWeChatMark()) {
                    list.add("10")
                }
                // "48" is added when either accessibility flag of the base info provider is on.
                if (FoundationLibConfig.getBaseInfoProvider().agingAccessibleMode || FoundationLibConfig.getBaseInfoProvider().voiceOverEnabled) {
                    list.add("48")
                }
                // Only in a test environment can the stored "old_payment" flag add "48". The
                // contains check keeps it from being listed twice when an accessibility flag
                // already added it.
                if (Env.isTestEnv()) {
                    if (PaySPUtil.getInfoInPaySP("old_payment", false) == true) {
                        if (!list.contains("48")) {
                            list.add("48")
                        }
                    }
                }
            }
            it.userFrom = sources
            it.supportPayInfos = getSupportPayInfos(isFastPay)
        }
        AppMethodBeat.o(160685)
        return markInfo
    }

    /**
     * Each check appends one code, so the list follows the order of the checks. With isFastPay
     * true only the first three checks run, giving at most three codes.
     */
    private fun getSupportPayInfos(isFastPay: Boolean?): MutableList<String> {
        AppMethodBeat.i(160701)
        val zhifuInfos = ArrayList<String>()
        if (ThirdPayUtils.isWXpayInstalled()) {
            zhifuInfos.add("7")
        }
        // The check is negated: "10" is added when PackageUtils.isAlipayLocalInstalled returns
        // false.
        if (!PackageUtils.isAlipayLocalInstalled()) {
            zhifuInfos.add("10")
        }
        if (FingerPassUtil.isDeviceSupportFinger(FoundationContextHolder.getCurrentActivity())) {
            zhifuInfos.add("11")
        }
        // The early return needs its own AppMethodBeat.o so the i/o pair around this method stays
        // balanced.
        if (isFastPay == true) {
            AppMethodBeat.o(160701)
            return zhifuInfos
        }

        if (PayThirdAPI.isSupportPay("QQWalletPayTask", FoundationContextHolder.getContext())) {
            zhifuInfos.add("2")
        }
        if (FingerPassUtil.isSamSungDevice()) {
            zhifuInfos.add("3")
        }
        if (PackageUtils.getBaiduWalletInstalled()) {
            zhifuInfos.add("12")
        }
        if (PayThirdAPI.isSupportPay("UnionPayTask", FoundationContextHolder.getContext())) {
            zhifuInfos.add("14")
        }
        if (FingerPassUtil.isHuaWeiDevice()) {
            zhifuInfos.add("15")
        }
        if (FingerPassUtil.isXiaoMiDevice()) {
            zhifuInfos.add("16")
        }
        if (PackageUtils.getUniWalletPayInstalled()) {
            zhifuInfos.add("44")
        }
        // When getCollectBanks returns null, nothing is added. Otherwise each entry whose value_a
        // names an installed app adds its key, so an entry whose app is missing is dropped.
        PayMobileConfig.getCollectBanks()?.let {
            zhifuInfos.addAll(it.filter { item ->
                DeviceUtil.isAppInstalled(FoundationContextHolder.context, item.value_a)
            }.map { item -> item.key })
        }
        AppMethodBeat.o(160701)
        return zhifuInfos
    }

    /**
     * block runs only inside the device-info callback. If handlerGetDeviceInfos never calls back,
     * the ticket and the payment-list request are never sent.
     */
    private fun initDeviceInfo(block: () -> Unit) {
        AppMethodBeat.i(160657)
        DeviceInfos.getInstance().handlerGetDeviceInfos(object : DeviceInfos.GetDeviceInfosListener {
            override fun onGetDeviceInfos(ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean) {
                AppMethodBeat.i(160471)
                // The model's information is checked, but the GUID comes from mKeyGUID. When
                // either is missing, keyGUID is reset to "" so a GUID from an earlier call is not
                // kept.
                if (ctripPaymentDeviceInfosModel?.mPayDeviceInformationModel != null) {
                    PayHttpServerHelper.keyGUID = ctripPaymentDeviceInfosModel.mKeyGUID
                } else {
                    PayHttpServerHelper.keyGUID = ""
                }
                // These globals are set before block runs, so the request built later sees the
                // current fingerprint support, logger and PayThirdAPI setup.
                PayHttpServerHelper.isDeviceSupportFinger = FingerPassUtil.isDeviceSupportFinger(FoundationContextHolder.getCurrentActivity())
                PayUbtLog.setUbtLog(PayUBTLogImpl())
                PayThirdAPI.init(FoundationContextHolder.context)
                block()
                AppMethodBeat.o(160471)
            }
        })
        AppMethodBeat.o(160657)
    }


    /**
     * Sends the payment list search without a pay loading view. The cancel listener reaches the
     * network layer only through the PayLoading object.
     */
    private fun send102Request(cancelListener: RequestCancelListener?,
                               payToken: String?,
                               isFastPay: Boolean?,
                               mainCallback: PayHttpCallback<NewPaymentListSearchResponse>?) {
        AppMethodBeat.i(160665)
        val request = PayRequest.Builder<NewPaymentListSearchRequest, NewPaymentListSearchResponse>()
                .setBodyData(getPaymentListSearchRequest(payToken, isFastPay))
                .serviceCode("paymentListSearch")
                .responseClass(NewPaymentListSearchResponse::class.java)
                .needPayLoading(false)
                .setPayLoading(PayRequest.PayLoading(cancelListener = cancelListener))
                .build()

        // mainCallback belongs to the caller. The inner object adds caching and failure logging to
        // the same request.
        PayNetworkClient.sendRequest(request, mainCallback, object : PayHttpCallback<NewPaymentListSearchResponse> {
            override fun onSucceed(response: NewPaymentListSearchResponse?) {
                AppMethodBeat.i(160600)
                // This is the same condition that lets the caller open the paylink: fast pay, or
                // head code 6. For example, a normal payment with code 0 returns here and caches
                // nothing.
                if (isFastPay != true && response?.head?.code != 6) {
                    AppMethodBeat.o(160600)
                        return
                }
                val  payLink = response?.extend?.firstOrNull {
                    it.key == "paylink"
                    }?.value.orEmpty()

                // The pageTraceId parameter is appended first, and the fromNativeData flag is then
                // read from the resulting URL.
                val url = PayCheckUtil.urlAppendParam(payLink, "pageTraceId=" + PayHttpServerHelper.pageTraceId)
                // The raw response is cached only when the paylink carries fromNativeData=1 and
                // originData is present.
                if (TextUtils.equals(PayCheckUtil.getQueryParameter(url, "fromNativeData"), "1") && response?.originData != null) {
                    // orderValidity becomes the last argument of CTStorage.set and is 0 when the
                    // order info or its validity is missing. The same value is logged with the
                    // token.
                    val validity = response.orderInfo?.orderValidity?.toLong() ?: 0L
                    PayLogUtil.payLogDevTrace("o_pay_save_order_info_fromNativeData", "payToken:$payToken,orderValidity:$validity")
                    // The response is stored under the payToken key as UTF-8 text. The empty-array
                    // fallback only satisfies the type, since originData was checked non-null
                    // above.
                    CTStorage.getInstance().set("rn_payment_middle_plat",
                            payToken, String(response.originData ?: ByteArray(0), Charsets.UTF_8), validity)
                }

                AppMethodBeat.o(160600)
            }

            // Only logs here. A null error or error code is logged as an empty code, and the
            // caller's onFailed does the fallback.
            override fun onFailed(error: CTHTTPError<*>?) {
                AppMethodBeat.i(160607)
                PayLogUtil.logDevTraceWithWarn(
                        "o_pay_102_request_base_fail",
                        "预付102服务网络框架错误errorCode=${error?.exception?.errorCode}",
                        "P2",
                        hashMapOf("serverCode" to "31100102", "code" to (error?.exception?.errorCode ?: ""))
                )
                AppMethodBeat.o(160607)
            }
        })
        AppMethodBeat.o(160665)
    }

    /**
     * cRN中间页发102请求
     */
    fun middlePaySend102Request(url: String?, listener: IMiddlePayListener?) {
        AppMethodBeat.i(160650)
        initDeviceInfo {
            AppMethodBeat.i(160551)
            // Timing starts after device info is ready, so timeDiff covers the ticket and the
            // payment-list request but not device-info collection.
            val startTime = System.currentTimeMillis()
            val valueMap = CtripURLUtil.getValueMap(Uri.parse(url))
            // The token comes from the tradeNo and payToken query parameters through
            // ViewUtil.checkString and is used for the ticket, the request and every log.
            val payToken = ViewUtil.checkString(valueMap["tradeNo"], valueMap["payToken"])
            val uidToken = ViewUtil.checkString(valueMap["uidToken"])
            PayLogUtil.logDevTrace("o_pay_102_request_start", hashMapOf("payToken" to payToken))
            // When the network layer cancels this request, the page is told to keep the original
            // url.
            val loadingListener =
                    object : RequestCancelListener {
                        override fun cancelProgress() {
                            AppMethodBeat.i(160528)
                            PayLogUtil.logDevTraceWithWarn("o_pay_102_cancel_request",
                                    "请求队列中存在102请求，取消上个102的请求", "P2", HashMap<String, Any>(valueMap))
                            listener?.callBack(url, false)
                            AppMethodBeat.o(160528)
                        }
                    }

            // The payment-list request is sent only from the ticket callback, so it always follows
            // the ticket call.
            PayTicketHttp.sendTicket(uidToken, payToken) {
                AppMethodBeat.i(160559)
                // The comparison ignores case, so "FastPay" also counts. A missing initialPage
                // gives false.
                val isFastPay = "fastPay".equals(valueMap["initialPage"], true)
                send102Request(loadingListener, payToken, isFastPay, object : PayHttpCallback<NewPaymentListSearchResponse> {
                    override fun onSucceed(response: NewPaymentListSearchResponse?) {
                        AppMethodBeat.i(160499)
                        val endTime = System.currentTimeMillis()
                        PayLogUtil.logDevTrace("o_pay_102_request_end", hashMapOf("timeDiff" to endTime - startTime,
                                "payToken" to payToken, "success" to true))
                        val  payLink = response?.extend?.firstOrNull {
                            it.key == "paylink"
                        }?.value.orEmpty()

                        // An empty paylink is an expected case for fast pay and only traced, but
                        // for a normal payment it is logged as a P1 warning. Both fall back to the
                        // original url.
                        if (TextUtils.isEmpty(payLink)) {
                            if (isFastPay) {
                                PayLogUtil.logDevTrace("o_pay_fast_102_response_null", hashMapOf("payToken" to payToken))
                            } else {
                                PayLogUtil.logDevTraceWithWarn("o_pay_102_response_null", "102下发payLink未空", "P1", hashMapOf("payToken" to payToken))
                            }
                            listener?.callBack(url, false)
                            AppMethodBeat.o(160499)
                            return
                        }
                        // For example, fast pay with any head code opens the paylink. A normal
                        // payment opens it only with code 6, and otherwise the original url is
                        // kept.
                        if (isFastPay || response?.head?.code == 6) {
                            listener?.callBack(payLink, true)
                        } else {
                            listener?.callBack(url, false)
                        }
                        AppMethodBeat.o(160499)
                    }

                    // Network failure is timed and logged like success but with success false,
                    // then falls back to the original url.
                    override fun onFailed(error: CTHTTPError<*>?) {
                        AppMethodBeat.i(160506)
                        val endTime = System.currentTimeMillis()
                        PayLogUtil.logDevTrace("o_pay_102_request_end", hashMapOf("timeDiff" to endTime - startTime,
                                "payToken" to payToken, "success" to false))
                        listener?.callBack(url, false)
                        AppMethodBeat.o(160506)
                    }
                })
                AppMethodBeat.o(160559)
            }
            AppMethodBeat.o(160551)
        }
        AppMethodBeat.o(160650)
    }
}
