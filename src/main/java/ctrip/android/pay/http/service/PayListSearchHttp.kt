/*
 * sendRequest copies the order's pay token, ids and merchant from payOrderCommModel, plus the
 * bean's uidToken, into a paymentListSearch request. It can show a loading dialog on the
 * activity's fragment manager. PayNetworkClient gets both the caller's callback and an inner
 * callback. The inner one copies the cashier mode, CRN and degrade flags, pay link and experiment
 * info onto the bean, and does nothing on failure.
 */
package ctrip.android.pay.http.service

import androidx.fragment.app.FragmentActivity
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.http.model.PaymentListSearchRequest
import ctrip.android.pay.http.model.PaymentListSearchResponse
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * Asks the pay service for the order's pay ways. A found list (head code 100000) is written into
 * the cache bean on the network thread, before the callback hears the answer.
 */
object PayListSearchHttp {
    const val RESULT_SUCCESS = 100000

    fun sendRequest(cacheBean: PaymentCacheBean, activity: FragmentActivity?, needLoading: Boolean,
                    callback: PayHttpCallback<PaymentListSearchResponse>?) {
        val commModel = cacheBean.orderInfoModel.payOrderCommModel
        val request = PayRequest.Builder<PaymentListSearchRequest, PaymentListSearchResponse>()
            .setBodyData(PaymentListSearchRequest().apply {
                payToken = commModel.payToken
                orderId = commModel.orderId
                requestId = commModel.requestId
                merchantId = commModel.merchantId
                uidToken = cacheBean.uidToken
            })
            .serviceCode("paymentListSearch")
            .responseClass(PaymentListSearchResponse::class.java)
            .needPayLoading(needLoading)
            .setPayLoading(PayRequest.PayLoading(fragmentManager = activity?.supportFragmentManager))
            .build()
        PayNetworkClient.sendRequest(request, callback, object : PayHttpCallback<PaymentListSearchResponse> {
            override fun onSucceed(response: PaymentListSearchResponse?) {
                // A null response, a missing head or any other code returns here and leaves the
                // bean as it was.
                if (response?.head?.code != RESULT_SUCCESS) {
                    return
                }
                cacheBean.cashierType = response.cashierType
                // Only cashierType 2 counts as rapid. Type 1 (front), or any other value, sets
                // false.
                cacheBean.isRapidCashier = response.cashierType == 2
                cacheBean.isCRNPay = response.crnPay
                cacheBean.isDegradePay = response.degradePay
                // A null link or null experiment info keeps the bean's earlier value rather than
                // clearing it.
                response.payLink?.let { cacheBean.payLink = it }
                response.abTestInfo?.let { cacheBean.abTestInfo = it }
            }

            override fun onFailed(error: CTHTTPError<*>?) {
            }
        })
    }
}
