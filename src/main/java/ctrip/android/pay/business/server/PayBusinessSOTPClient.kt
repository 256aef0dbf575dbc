/*
 * Sends the pay business's own service requests through SOTPCreator. The bank data search sends an
 * empty BankDataSearchRequest. It wraps the caller's callback so that each failure is traced
 * before being passed on.
 */
package ctrip.android.pay.business.server

import ctrip.android.pay.foundation.server.creator.SOTPCreator
import ctrip.android.pay.foundation.server.service.BankDataSearchRequest
import ctrip.android.pay.foundation.server.service.BankDataSearchResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.business.comm.SOTPClient

/**
 * The pay business's own service requests.
 */
object PayBusinessSOTPClient {

    /**
     * Refreshes the bank data (card deduction ways); the answer goes to the callback, if any.
     */
    fun sendGetBankDataSearch(callback: PaySOTPCallback<BankDataSearchResponse>?) {
        // A null callback is accepted: failures are still traced, and successful responses are
        // dropped.
        SOTPCreator.getInstance(BankDataSearchResponse::class.java)
            .setRequestBean(BankDataSearchRequest())
            .setSubThreadCallBack(object : PaySOTPCallback<BankDataSearchResponse> {
                override fun onSucceed(response: BankDataSearchResponse) {
                    callback?.onSucceed(response)
                }

                override fun onFailed(error: SOTPClient.SOTPError?) {
                    // A null error is traced with an empty info string and is still handed to the
                    // callback as null.
                    PayLogUtil.payLogDevTrace("o_pay_bank_data_search_fail", error?.errorInfo ?: "")
                    callback?.onFailed(error)
                }
            })
            .create()
            .send()
    }
}
