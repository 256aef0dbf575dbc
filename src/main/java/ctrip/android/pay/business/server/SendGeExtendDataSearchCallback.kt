/*
 * Handles the extend-data search reply in one of two modes, chosen at construction. With an
 * incremental callback, the texts extracted from the data list are handed to it whatever the
 * result code. Without one, a result of 0 writes the list to the payment database, tagged with
 * serverVersion.
 */
package ctrip.android.pay.business.server

import ctrip.android.pay.business.db.PaymentDBUtil
import ctrip.android.pay.business.increment.IncrementDataCallback
import ctrip.android.pay.business.increment.IncrementDataUtil
import ctrip.android.pay.foundation.server.service.ExtendDataSearchResponse
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.business.comm.SOTPClient

class SendGeExtendDataSearchCallback(private val incrementCallback: IncrementDataCallback?, private val serverVersion: Int): PaySOTPCallback<ExtendDataSearchResponse> {
    override fun onSucceed(response: ExtendDataSearchResponse) {
        if (incrementCallback != null) {
            incrementCallback.callback(IncrementDataUtil.getAllTextsFromServer(response.datasList))
            return
        }
        // This line is reached only when there is no incrementCallback. Non-zero results leave the
        // database unchanged.
        if (response.result != 0) return
        PaymentDBUtil.updateExtendData(response.datasList, serverVersion);
    }

    override fun onFailed(error: SOTPClient.SOTPError?) {
        // Only the incremental mode reports failures, and it does so as a null text set.
        incrementCallback?.callback(null)
    }
}
