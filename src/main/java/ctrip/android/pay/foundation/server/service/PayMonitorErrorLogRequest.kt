package ctrip.android.pay.foundation.server.service

import ctrip.business.CtripBusinessBean

/**
 * One pay failure for the monitor service: the order it happened on, what failed, and the client.
 */
class PayMonitorErrorLogRequest : CtripBusinessBean() {
    @JvmField
    var monitorType: Int = 0

    @JvmField
    var merchantId: String = ""

    @JvmField
    var requestId: String = ""

    @JvmField
    var orderId: String = ""

    @JvmField
    var errorCode: String = ""

    @JvmField
    var errorMessage: String = ""

    @JvmField
    var extend: String = ""

    @JvmField
    var clientId: String = ""

    @JvmField
    var payToken: String = ""

    /** 2: Android. */
    @JvmField
    var platform: Int = 0
}
