/*
 * Forwards every argument, unchanged and in order, to
 * PayFoundationSOTPClient.buildPayMonitorErrorModel and returns the request it builds; nothing is
 * checked or sent here.
 */
package ctrip.android.pay.business.viewmodel

import ctrip.android.pay.foundation.server.PayFoundationSOTPClient
import ctrip.android.pay.foundation.server.service.PayMonitorErrorLogRequest

/**
 * Builds the monitor log of a pay failure for the business layer.
 */
object PayErrorMonitorUtil {

    /**
     * JvmStatic lets Java callers reach it as a plain static method, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun buildPayMonitorErrorModel(monitorType: Int, merchantId: String?, requestId: String?, orderId: String?,
                                  errorCode: String?, errorMessage: String?, extend: String?, clientId: String?,
                                  payToken: String?, platform: Int): PayMonitorErrorLogRequest {
        return PayFoundationSOTPClient.buildPayMonitorErrorModel(monitorType, merchantId, requestId, orderId,
            errorCode, errorMessage, extend, clientId, payToken, platform)
    }
}
