/*
 * Counts how often the cashier is entered per pay type within a configured time window, and logs a
 * P1 warning trace when the count reaches a configured threshold. Two entry points, one reading a
 * scheme URI and one reading a task's JSON, extract a type and a token and hand them to enterPay.
 * enterPay first initialises common HTTP parameters and then counts. The two concurrent maps are
 * both keyed by pay type: one holds the window start time, the other the tokens seen in that
 * window. Both live as long as this singleton.
 */
package ctrip.android.pay.business.utils

import android.net.Uri
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.server.sotp.CtripPaySOTPClient
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object PayEnterAlarmUtils {

    /**
     * Window start per pay type, in epoch milliseconds. An absent or 0 entry means no window has
     * started yet.
     */
    private val enterTimestampMap by lazy { ConcurrentHashMap<String, Long>() }
    /**
     * Tokens recorded in the current window. Duplicates are kept, so re-entering with the same
     * token still counts.
     */
    private val enterPayTokenMap by lazy { ConcurrentHashMap<String, MutableList<String>>() }

    /**
     * scheme方式进入支付的调用入口
     * @param scheme 支付scheme
     */
    @JvmStatic
    fun enterPayForScheme(scheme: String?) {
        AppMethodBeat.i(170558)
        val enterScheme = scheme ?: ""
        var tradeNo = ""
        var initialPage = ""
        try {
            val uri = Uri.parse(enterScheme)
            tradeNo = uri.getQueryParameter("tradeNo") ?: ""
            initialPage = uri.getQueryParameter("initialPage") ?: ""
            // payToken is used only when tradeNo is missing or empty.
            if (TextUtils.isEmpty(tradeNo)) {
                tradeNo = uri.getQueryParameter("payToken") ?: ""
            }
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_parse_enterPay_scheme_exception")
        }
        // initialPage serves as the pay type here. If parsing failed, the values read so far are
        // still passed on.
        enterPay(initialPage, tradeNo, false)
        AppMethodBeat.o(170558)
    }

    /**
     * 任务执行支付入口
     * @param payType 任务类型 fastPay： 后付 payment： 预付
     * @param payOrderInfo 支付json信息
     */
    @JvmStatic
    fun enterPayForTask(payType: String?, payOrderInfo: String?) {
        AppMethodBeat.i(170574)
        val orderInfo = payOrderInfo ?: ""
        var payToken = ""
        try {
            payToken = JSONObject(orderInfo).optString("payToken", "")
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_parse_enterPay_json_exception")
            // Malformed JSON still reaches enterPay with an empty token, so common params are set
            // but counting is skipped.
            enterPay(payType ?: "", payToken, true)
            AppMethodBeat.o(170574)
            return
        }
        enterPay(payType ?: "", payToken, true)
        AppMethodBeat.o(170574)
    }

    /**
     * 统计时间窗口内连续进入收银台的次数，达到阈值时上报告警
     */
    private fun enterPay(payType: String, payToken: String, isForward: Boolean) {
        AppMethodBeat.i(170605)
        // Common params are set before the empty check, so every entry updates them.
        PayHttpServerHelper.initCommonParams(payToken, isForward, payType)
        if (TextUtils.isEmpty(payToken) || TextUtils.isEmpty(payType)) {
            AppMethodBeat.o(170605)
            return
        }
        if ((enterTimestampMap[payType] ?: 0L) <= 0L) {
            enterTimestampMap[payType] = System.currentTimeMillis()
        }
        val nowTimestamp = System.currentTimeMillis()
        if (enterPayTokenMap[payType] == null) {
            enterPayTokenMap[payType] = mutableListOf()
        }
        // With a 10000 ms window and a threshold of 3, entries at 0, 4000 and 9000 ms raise the
        // alarm at 9000. An entry at 12000 ms after a window start at 0 instead resets the window,
        // with that token as its first.
        if ((nowTimestamp - (enterTimestampMap[payType] ?: 0L)) <= PayMobileConfig.enterPayAlarmTimes()) {
            enterPayTokenMap[payType]?.add(payToken)
            if ((enterPayTokenMap[payType]?.size ?: 0) >= PayMobileConfig.enterPayAlarmCount()) {
                val comModel = PayOrderCommModel()
                comModel.payToken = payToken
                CtripPaySOTPClient.setPayOrderCommModel(comModel)
                val tags = hashMapOf<String, Any>(
                    "payTokens" to (enterPayTokenMap[payType]?.toString() ?: ""),
                    "payType" to payType
                )
                val payTypeStr = if (payType == "payment") {
                    "预付收银台"
                } else if (payType == "fastPay") {
                    "后付收银台"
                } else {
                    "支付收银台"
                }
                PayLogUtil.logDevTraceWithWarn(
                    "o_pay_enter_cashier_alarm",
                    "用户在${PayMobileConfig.enterPayAlarmTimes()}ms内连续进入$payTypeStr${enterPayTokenMap[payType]?.size}次",
                    "P1",
                    tags
                )
                // Clearing the list and restarting the window at now means the next alarm needs
                // another full threshold of entries.
                enterPayTokenMap[payType]?.clear()
                enterTimestampMap[payType] = nowTimestamp
            }
        } else {
            enterTimestampMap[payType] = nowTimestamp
            enterPayTokenMap[payType]?.clear()
            enterPayTokenMap[payType]?.add(payToken)
        }
        AppMethodBeat.o(170605)
    }


}
