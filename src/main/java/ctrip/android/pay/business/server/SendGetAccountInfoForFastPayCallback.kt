/*
 * Applies an account-info reply to the shared PayAccountInfoModel, with the same bit rules as the
 * general account-info callback. opBitMap bit 2 allows the ticket-password flag to be set from
 * statusBitMap bit 1. opBitMap bit 4 allows the fingerprint flag to be set from statusBitMap bit
 * 2, with the pay token saved when that bit is on. Traces carry the order ID, request ID, merchant
 * ID and pay token from the given LogTraceViewModel.
 */
package ctrip.android.pay.business.server

import ctrip.android.pay.business.common.model.PayAccountInfoModel
import ctrip.android.pay.foundation.server.service.GetAccountInfoResponse
import ctrip.android.pay.foundation.server.service.UnifiedGetAccountInfoRequest
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.business.comm.SOTPClient

/**
 * 封装查询结果和市场账户开关的更新
 */
class SendGetAccountInfoForFastPayCallback(private val request: UnifiedGetAccountInfoRequest,
                                           private val payAccountInfoModel: PayAccountInfoModel,
                                           private val logTraceViewModel: LogTraceViewModel): PaySOTPCallback<GetAccountInfoResponse> {
    override fun onSucceed(response: GetAccountInfoResponse) {
        if (response.result != 0) {
            // Any non-zero result takes the failure path, so hasRequestSucceed becomes false.
            this.onFailed(null)
            return
        }
        // A successful reply without an account model leaves every flag, including
        // hasRequestSucceed, as it was, and logs nothing.
        response.accountInfoModel ?: return
        val operationList = request.opBitMap
        // For example, opBitMap 4 with statusBitMap 2 sets hasOpenFingerPay and stores the token,
        // and hasSetTicketPassword is not touched.
        if ( operationList and 2 ==  2) {
            //设置账户余额开关
            payAccountInfoModel.hasSetTicketPassword = response.accountInfoModel.statusBitMap and 1 == 1
        }
        if (operationList and 4 == 4) {
            //设置指纹免密支付开关
            if ((response.accountInfoModel.statusBitMap and 2) == 2) {
                payAccountInfoModel.hasOpenFingerPay = true
                payAccountInfoModel.payToken = response.payToken
            } else {
                // The earlier payToken is kept when fingerprint pay is reported off.
                payAccountInfoModel.hasOpenFingerPay = false
            }

        }
        payAccountInfoModel.hasRequestSucceed = true
        PayLogUtil.logDevTrace("o_pay_sendGetAccountInfo_31001501_success", logTraceViewModel.mOrderID, logTraceViewModel?.mRequestID, logTraceViewModel?.mMerchantId,logTraceViewModel?.mPayToken,"")
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        payAccountInfoModel.hasRequestSucceed = false
        PayLogUtil.logDevTrace("o_pay_sendGetAccountInfo_31001501_fail", logTraceViewModel.mOrderID, logTraceViewModel?.mRequestID, logTraceViewModel?.mMerchantId, logTraceViewModel?.mPayToken, "")
    }
}
