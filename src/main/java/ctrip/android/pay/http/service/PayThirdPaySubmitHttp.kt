/*
 * Builds a "submitPayment" request from a third-party payment model and hands it to
 * PayNetworkClient, which passes the answer to the caller's callback. A pay loading indicator is
 * requested only when an activity is given, and it is shown through that activity's fragment
 * manager.
 */
package ctrip.android.pay.http.service

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.http.model.SubmitPaymentRequest
import ctrip.android.pay.http.model.SubmitPaymentResponse
import ctrip.android.pay.thirdpay.viewmodel.ThirdPaymentVO

/**
 * Submits a third-party payment with the pay type of its model.
 */
object PayThirdPaySubmitHttp {

    fun sendSubmit(activity: FragmentActivity?, model: ThirdPaymentVO?, callback: PayHttpCallback<SubmitPaymentResponse>?) {
        val request = PayRequest.Builder<SubmitPaymentRequest, SubmitPaymentResponse>()
            .setBodyData(SubmitPaymentRequest().apply {
                payToken = model?.payToken
                // A null model or a null order id is sent as 0, while the token and request id are
                // sent as null.
                orderId = model?.orderId ?: 0
                requestId = model?.requestId
                payType = model?.payType ?: 0
            })
            .serviceCode("submitPayment")
            .responseClass(SubmitPaymentResponse::class.java)
            .needPayLoading(activity != null)
            .setPayLoading(PayRequest.PayLoading(fragmentManager = activity?.supportFragmentManager))
            .build()
        PayNetworkClient.sendRequest(request, callback)
    }
}
