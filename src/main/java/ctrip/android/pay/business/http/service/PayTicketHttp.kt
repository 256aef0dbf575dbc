package ctrip.android.pay.business.http.service

import android.text.TextUtils
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.business.http.model.PayTicketRequest
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.util.PayLogUtil

/**
 * Hands the order's uidToken to the pay service before the payment list is asked for. Apps that
 * do not take tickets, and orders without a uidToken, go on at once; the next step runs whatever
 * the service answers.
 */
object PayTicketHttp {

    fun sendTicket(uidToken: String?, payToken: String?, block: () -> Unit) {
        if (TextUtils.isEmpty(uidToken) || !CtripPayInit.interceptTicket()) {
            block()
            return
        }
        val request = PayRequest.Builder<PayTicketRequest, PayHttpBaseResponse>()
            .setBodyData(PayTicketRequest().apply {
                this.uidToken = uidToken
                this.payToken = payToken
            })
            .serviceCode("sendTicket")
            .responseClass(PayHttpBaseResponse::class.java)
            .needPayLoading(false)
            .build()
        PayNetworkClient.sendRequest(request, object : PayHttpCallback<PayHttpBaseResponse> {
            override fun onSucceed(response: PayHttpBaseResponse?) {
                block()
            }

            override fun onFailed(error: CTHTTPError<*>?) {
                PayLogUtil.payLogDevTrace("o_pay_send_ticket_fail", payToken)
                block()
            }
        })
    }
}
