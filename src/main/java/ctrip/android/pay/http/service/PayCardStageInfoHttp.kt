/*
 * Builds a cardStageInfoQuery request from the order's pay token, the card's bank info and the
 * chosen discount. It passes the answer straight to the caller's callback and asks for no loading
 * dialog.
 */
package ctrip.android.pay.http.service

import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.http.model.PayDiscountInfo
import ctrip.android.pay.http.model.CardStageInfoQueryRequestType
import ctrip.android.pay.http.model.CardStageInfoQueryResponseType
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.viewmodel.BankCardItemModel

/**
 * Asks which instalment plans a card offers for an amount.
 */
object PayCardStageInfoHttp {

    fun sendRequest(cacheBean: PaymentCacheBean?, amount: Long, discountInfo: PayDiscountInfo?,
                    cardModel: BankCardItemModel?, callback: PayHttpCallback<CardStageInfoQueryResponseType>?) {
        val request = PayRequest.Builder<CardStageInfoQueryRequestType, CardStageInfoQueryResponseType>()
            .setBodyData(CardStageInfoQueryRequestType().apply {
                // Each field is read null-safely. With no cache bean, card or discount, the
                // matching request field stays null and the call is still sent.
                payToken = cacheBean?.orderInfoModel?.payOrderCommModel?.payToken
                // Qualified with this because the parameter of the same name shadows the request's
                // field inside apply.
                this.amount = amount
                bankCardInfo = cardModel?.bankCardInfo
                discountTitle = discountInfo?.discountTitle
                discountType = discountInfo?.discountType
            })
            .serviceCode("cardStageInfoQuery")
            .responseClass(CardStageInfoQueryResponseType::class.java)
            .needPayLoading(false)
            .build()
        PayNetworkClient.sendRequest(request, callback)
    }
}
