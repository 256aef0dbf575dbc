/*
 * Applies an account-info reply to the shared PayAccountInfoModel, using the request's opBitMap to
 * choose which switches the reply may update. Bit 2 of opBitMap enables the ticket-password flag,
 * which is read from bit 1 of statusBitMap. Bit 4 enables the fingerprint flag, which is read from
 * bit 2, and the pay token is saved when that flag is on. hasRequestSucceed records the outcome,
 * and a success or failure trace is logged.
 */
package ctrip.android.pay.business.server

import ctrip.android.pay.business.common.model.PayAccountInfoModel
import ctrip.android.pay.foundation.server.service.GetAccountInfoResponse
import ctrip.android.pay.foundation.server.service.UnifiedGetAccountInfoRequest
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.business.comm.SOTPClient

/**
 * 封装查询结果和市场账户开关的更新
 */
class SendGetAccountInfoCallback(private val request: UnifiedGetAccountInfoRequest,
                                 private val payAccountInfoModel: PayAccountInfoModel,
                                 private val payOrderCommonModel: PayOrderCommModel): PaySOTPCallback<GetAccountInfoResponse>{

    override fun onSucceed(response: GetAccountInfoResponse) {
        if (response.result != 0) {
            // A non-zero result is handled exactly like a transport failure with a null error.
            this.onFailed(null)
            return
        }
        // With result 0 but no account model, the method returns before setting hasRequestSucceed
        // or logging, so all flags keep their previous values.
        response.accountInfoModel ?: return
        val operationList = request.opBitMap
        // For example, opBitMap 6 with statusBitMap 3 sets both hasSetTicketPassword and
        // hasOpenFingerPay to true, while opBitMap 2 leaves the fingerprint fields untouched.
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
                // payToken is not cleared here, so a token stored earlier stays on the model.
                payAccountInfoModel.hasOpenFingerPay = false
            }

        }
        payAccountInfoModel.hasRequestSucceed = true
        PayLogUtil.logDevTrace("o_pay_sendGetAccountInfo_31001501_success", PayLogUtil.getTraceExt(payOrderCommonModel))
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        payAccountInfoModel.hasRequestSucceed = false
        PayLogUtil.logDevTrace("o_pay_sendGetAccountInfo_31001501_fail", PayLogUtil.getTraceExt(payOrderCommonModel))
    }
}
