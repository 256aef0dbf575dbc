/*
 * Builds a paymentListSearch request from a ThirdPaymentVO's token, order id, request id and
 * merchant, and sends it. The answer goes only to the caller's callback, and nothing is written
 * elsewhere.
 */
package ctrip.android.pay.http.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.http.model.PaymentListSearchRequest
import ctrip.android.pay.http.model.PaymentListSearchResponse
import ctrip.android.pay.thirdpay.viewmodel.ThirdPaymentVO

/**
 * Asks the pay service for the pay ways of a third-party payment's order.
 */
object PayThirdListSearchHttp {

    fun sendRequest(context: Context?, model: ThirdPaymentVO?, callback: PayHttpCallback<PaymentListSearchResponse>?) {
        val request = PayRequest.Builder<PaymentListSearchRequest, PaymentListSearchResponse>()
            .setBodyData(PaymentListSearchRequest().apply {
                payToken = model?.payToken
                // A null model yields order id 0 and a null token, request id and merchant.
                orderId = model?.orderId ?: 0
                requestId = model?.requestId
                merchantId = model?.merchantId
            })
            .serviceCode("paymentListSearch")
            .responseClass(PaymentListSearchResponse::class.java)
            .needPayLoading(context is FragmentActivity)
            .setPayLoading(PayRequest.PayLoading(fragmentManager = (context as? FragmentActivity)?.supportFragmentManager))
            .build()
        PayNetworkClient.sendRequest(request, callback)
    }
}
