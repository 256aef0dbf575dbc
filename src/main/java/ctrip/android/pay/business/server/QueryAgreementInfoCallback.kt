/*
 * Handles the agreement-info query reply. On result code 0 it puts the agreement contents into the
 * shared PayServerResult's message field; on any other code it only logs. Non-zero codes and
 * transport failures write the same trace event. Non-production builds add a file log line with
 * the server message or the error info.
 */
package ctrip.android.pay.business.server

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.foundation.server.service.QueryAgreementInfoResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayFileLogUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.viewmodel.PayServerResult
import ctrip.business.comm.SOTPClient

class QueryAgreementInfoCallback(private val payServerResult: PayServerResult) :
    PaySOTPCallback<QueryAgreementInfoResponse> {

    override fun onSucceed(response: QueryAgreementInfoResponse) {
        if (response.resultCode == 0) {
            PayLogUtil.payLogDevTrace("o_pay_send_queryAgreementInfo_zero_response")
            if (!Env.isProductEnv()) {
                PayFileLogUtil.payFileWritePaymentLog("31003402，服务结果是：bussinessSuccess")
            }
            // This is the only write to payServerResult, so after any failure the field keeps its
            // previous value.
            payServerResult.reulstMessage = response.agreementContents
        } else {
            PayLogUtil.payLogDevTrace("o_pay_send_queryAgreementInfo_nozero_response")
            if (!Env.isProductEnv()) {
                PayFileLogUtil.payFileWritePaymentLog("31003402，服务结果是：bussinessFail；response.resultMessage：${response.resultMessage}")
            }
        }
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        PayLogUtil.payLogDevTrace("o_pay_send_queryAgreementInfo_nozero_response")
        if (!Env.isProductEnv()) {
            // A null error is logged as fixed text, so errorInfo is never read from a null error.
            PayFileLogUtil.payFileWritePaymentLog(if (error == null) "error is null" else "31003402，服务结果是：bussinessFail；error.errorInfo：${error.errorInfo}")
        }
    }
}
