/*
 * Relays a get-ali-info reply to an optional wrapped callback. It first stores the reply's info
 * string on the shared responseModel, so the caller can read it whatever the outcome.
 */
package ctrip.android.pay.business.server

import android.os.RemoteException

import ctrip.android.pay.foundation.server.service.CommonGetAliInfoResponse
import ctrip.android.pay.foundation.server.service.GetAliInfoStrServiceResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.business.comm.SOTPClient

class AlipayRealNameInfoCallback(private val responseModel: CommonGetAliInfoResponse,
                                            private val resultCallback: PaySOTPCallback<GetAliInfoStrServiceResponse?>?): PaySOTPCallback<GetAliInfoStrServiceResponse> {

    @Throws(RemoteException::class)
    override fun onSucceed(response: GetAliInfoStrServiceResponse) {
        responseModel.aliAuthInfo = response.infoStr
        // Only result 0 counts as success. For example, result 3 reaches the wrapped callback as
        // onFailed with code 1 and the server's message.
        if (response.result == 0) {
            resultCallback?.onSucceed(response)
        } else {
            resultCallback?.onFailed(SOTPClient.SOTPError(1, response.resultMessage))
        }
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        // Transport errors, including a null error, are forwarded unchanged and leave
        // responseModel untouched.
        resultCallback?.onFailed(error)
    }
}
