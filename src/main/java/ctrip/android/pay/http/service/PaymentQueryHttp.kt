/*
 * Builds a "queryPayResult" request from the model's token, order id, request id and merchant id,
 * and sends it through PayNetworkClient with the caller's callback. Unlike the submit call, it
 * sets no pay loading here.
 */
package ctrip.android.pay.http.service

import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.http.model.QueryPayResultRequest
import ctrip.android.pay.http.model.QueryPayResultResponse
import ctrip.android.pay.thirdpay.viewmodel.ThirdPaymentVO

/**
 * Asks the pay service whether a third-party payment's order has been paid.
 */
object PaymentQueryHttp {

    fun queryPayResult(model: ThirdPaymentVO?, callback: PayHttpCallback<QueryPayResultResponse>?) {
        val request = PayRequest.Builder<QueryPayResultRequest, QueryPayResultResponse>()
            .setBodyData(QueryPayResultRequest().apply {
                payToken = model?.payToken
                // A null model gives order id 0 and null for the other three fields, and the
                // request is still sent.
                orderId = model?.orderId ?: 0
                requestId = model?.requestId
                merchantId = model?.merchantId
            })
            .serviceCode("queryPayResult")
            .responseClass(QueryPayResultResponse::class.java)
            .build()
        PayNetworkClient.sendRequest(request, callback)
    }
}
