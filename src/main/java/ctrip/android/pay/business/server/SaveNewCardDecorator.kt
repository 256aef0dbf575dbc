/*
 * Wraps an optional save-card callback. A non-zero result reaches it as onFailed with code 1 and
 * the server message, result 0 is passed on as success, and transport errors are forwarded
 * unchanged.
 */
package ctrip.android.pay.business.server

import android.os.RemoteException

import ctrip.android.pay.foundation.server.service.SaveUsedCardResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.business.comm.SOTPClient

class SaveNewCardDecorator(private val resultCallback: PaySOTPCallback<SaveUsedCardResponse?>?): PaySOTPCallback<SaveUsedCardResponse> {
    @Throws(RemoteException::class)
    override fun onSucceed(response: SaveUsedCardResponse) {
        if (response.result == 0) {
            resultCallback?.onSucceed(response)
        } else {
            resultCallback?.onFailed(SOTPClient.SOTPError(1, response.resultMessage))
        }
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        resultCallback?.onFailed(error)
    }
}
