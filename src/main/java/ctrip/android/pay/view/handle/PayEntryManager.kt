/*
 * Passes a pending payment to a blank entry page through shared state, then sends the ticket and
 * pay-list requests from that page. startPayEntry stores the cache bean, handler and loading flag
 * and opens PayEntryActivity; sendPayEntryRequest takes and clears that state, so each start is
 * served at most once. The pay-list request is sent from the ticket request's callback, and every
 * outcome finishes the entry page before the handler is told.
 */
package ctrip.android.pay.view.handle

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.business.http.service.PayTicketHttp
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.http.model.PaymentListSearchResponse
import ctrip.android.pay.http.service.PayListSearchHttp
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.sdk.ordinarypay.PayEntryActivity

/**
 * The entry of an ordinary payment: a blank page (PayEntryActivity) stays on top while the pay
 * ways are asked for, then closes and hands the outcome to the transaction. Result codes: 1 the
 * request failed (with the error), 2 no pay way usable, 4 show the native pay page.
 */
object PayEntryManager {
    const val RESULT_FAIL = 1
    const val RESULT_NO_PAY_TYPE = 2
    const val RESULT_NATIVE_PAY = 4
    /**
     * The service's head code for "no pay way", reported to the handler as RESULT_NO_PAY_TYPE (2).
     */
    private const val CODE_NO_PAY_TYPE = 3

    interface PayEntryRequestResultHandler {
        fun onPayEntryRequestResultHandler(resultCode: Int, errorCode: Int, errorMsg: String?)
    }

    /**
     * Held until the entry page calls in; a second start before then replaces the first's bean and
     * handler.
     */
    private var cacheBean: PaymentCacheBean? = null
    private var resultHandler: PayEntryRequestResultHandler? = null
    private var needLoading = true

    @JvmStatic
    fun startPayEntry(activity: Activity, cacheBean: PaymentCacheBean?, handler: PayEntryRequestResultHandler?,
                      needLoading: Boolean) {
        this.cacheBean = cacheBean
        this.resultHandler = handler
        this.needLoading = needLoading
        activity.startActivity(Intent(activity, PayEntryActivity::class.java))
        // Both animation ids 0 switch to the entry page with no transition.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Run once by the entry page; a page opened with no pending entry just closes.
     */
    @JvmStatic
    fun sendPayEntryRequest(activity: FragmentActivity) {
        val bean = cacheBean
        val handler = resultHandler
        // Cleared before any request, so a second or recreated entry page finds nothing pending
        // and just closes.
        cacheBean = null
        resultHandler = null
        if (bean == null || handler == null) {
            activity.finish()
            return
        }
        val commModel = bean.orderInfoModel.payOrderCommModel
        PayTicketHttp.sendTicket(bean.uidToken, commModel.payToken) {
            PayListSearchHttp.sendRequest(bean, activity, needLoading, object : PayHttpCallback<PaymentListSearchResponse> {
                override fun onSucceed(response: PaymentListSearchResponse?) {
                    activity.finish()
                    // A missing response or head counts as -1 and so RESULT_FAIL; head code 3
                    // gives RESULT_NO_PAY_TYPE with the service message, RESULT_SUCCESS gives
                    // RESULT_NATIVE_PAY with error code 0.
                    val code = response?.head?.code ?: -1
                    when (code) {
                        PayListSearchHttp.RESULT_SUCCESS -> handler.onPayEntryRequestResultHandler(RESULT_NATIVE_PAY, 0, null)
                        CODE_NO_PAY_TYPE -> handler.onPayEntryRequestResultHandler(RESULT_NO_PAY_TYPE, code, response?.head?.message)
                        else -> handler.onPayEntryRequestResultHandler(RESULT_FAIL, code, response?.head?.message)
                    }
                }

                override fun onFailed(error: CTHTTPError<*>?) {
                    PayLogUtil.payLogDevTrace("o_pay_entry_request_fail", commModel.payToken)
                    activity.finish()
                    // The HTTP status code, or -1 with no error object, and the exception message
                    // go to the handler as RESULT_FAIL.
                    handler.onPayEntryRequestResultHandler(RESULT_FAIL, error?.statusCode ?: -1, error?.exception?.message)
                }
            })
        }
    }
}
