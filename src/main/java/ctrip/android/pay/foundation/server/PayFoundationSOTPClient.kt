/*
 * Builds the monitor request for a pay failure and sends it through SOTPCreator with a sub-thread
 * callback. buildPayMonitorErrorModel turns each null text into an empty string, so the request
 * carries no nulls. sendMonitorErrorLogService ignores a null request and gives its caller no
 * result.
 */
package ctrip.android.pay.foundation.server

import ctrip.android.pay.foundation.server.creator.SOTPCreator
import ctrip.android.pay.foundation.server.service.PayMonitorErrorLogRequest
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.business.CtripBusinessBean
import ctrip.business.comm.SOTPClient

/**
 * The pay foundation's own service requests: the monitor log of pay failures.
 */
object PayFoundationSOTPClient {

    @JvmStatic
    fun buildPayMonitorErrorModel(monitorType: Int, merchantId: String?, requestId: String?, orderId: String?,
                                  errorCode: String?, errorMessage: String?, extend: String?, clientId: String?,
                                  payToken: String?, platform: Int): PayMonitorErrorLogRequest {
        return PayMonitorErrorLogRequest().apply {
            this.monitorType = monitorType
            // Each nullable text is replaced by an empty string, so a null orderId is sent as
            // empty. monitorType and platform pass through as given.
            this.merchantId = merchantId ?: ""
            this.requestId = requestId ?: ""
            this.orderId = orderId ?: ""
            this.errorCode = errorCode ?: ""
            this.errorMessage = errorMessage ?: ""
            this.extend = extend ?: ""
            this.clientId = clientId ?: ""
            this.payToken = payToken ?: ""
            this.platform = platform
        }
    }

    /**
     * Sends the failure without waiting for the answer; a failed send is only logged.
     */
    @JvmStatic
    fun sendMonitorErrorLogService(request: PayMonitorErrorLogRequest?) {
        request ?: return
        // The response is read into the bare CtripBusinessBean because the success callback reads
        // nothing from it.
        SOTPCreator.getInstance(CtripBusinessBean::class.java)
            .setRequestBean(request)
            .setSubThreadCallBack(object : PaySOTPCallback<CtripBusinessBean> {
                override fun onSucceed(response: CtripBusinessBean) {
                }

                override fun onFailed(error: SOTPClient.SOTPError?) {
                    // The trace carries the request's error code and nothing from the SOTP error,
                    // which is not read.
                    PayLogUtil.payLogDevTrace("o_pay_monitor_error_send_fail", request.errorCode)
                }
            })
            .create()
            .send()
    }
}
