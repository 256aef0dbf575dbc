/*
 * sendSubmit logs whether this is a first send or a retry. It builds a submitPayment request from
 * the order's pay token, id and request id, plus the submit model's pay type and adapter bit map.
 * It wraps the caller's callback, and the wrapper records jsonExtend on the bean on success and
 * forwards both outcomes unchanged.
 */
package ctrip.android.pay.http.service

import androidx.fragment.app.FragmentActivity
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.http.model.SubmitPaymentRequest
import ctrip.android.pay.http.model.SubmitPaymentResponse
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * Submits an ordinary payment. The answer's jsonExtend is kept on the cache bean (the 201-203
 * dialogs read it) before the callback hears the answer.
 */
object PaySubmitHttp {

    fun sendSubmit(cacheBean: PaymentCacheBean?, submitModel: OrderSubmitPaymentModel?,
                   callback: PayHttpCallback<SubmitPaymentResponse>?, activity: FragmentActivity?,
                   isRetry: Boolean, needLoading: Boolean) {
        val commModel = cacheBean?.orderInfoModel?.payOrderCommModel
        PayLogUtil.payLogDevTrace("o_pay_submit_send", if (isRetry) "retry" else "first")
        val request = PayRequest.Builder<SubmitPaymentRequest, SubmitPaymentResponse>()
            .setBodyData(SubmitPaymentRequest().apply {
                payToken = commModel?.payToken
                // With no cache bean or order, the request carries order id 0 and a null token and
                // request id. A missing submit model gives payType 0 and bit map 0.
                orderId = commModel?.orderId ?: 0
                requestId = commModel?.requestId
                payType = submitModel?.payEType ?: 0
                opAdapterBitMap = submitModel?.opAdapterBitMap ?: 0
            })
            .serviceCode("submitPayment")
            .responseClass(SubmitPaymentResponse::class.java)
            .needPayLoading(needLoading)
            .setPayLoading(PayRequest.PayLoading(fragmentManager = activity?.supportFragmentManager))
            .build()
        PayNetworkClient.sendRequest(request, object : PayHttpCallback<SubmitPaymentResponse> {
            override fun onSucceed(response: SubmitPaymentResponse?) {
                // A null response or null jsonExtend stores an empty string, clearing whatever an
                // earlier submit left. This runs even when callback is null.
                cacheBean?.jsonExtend = response?.jsonExtend ?: ""
                callback?.onSucceed(response)
            }

            override fun onFailed(error: CTHTTPError<*>?) {
                callback?.onFailed(error)
            }
        })
    }
}
