package ctrip.android.pay.foundation.server.service

import ctrip.business.CtripBusinessBean

/**
 * Asks the account service (31001501) for the user's pay account switches.
 */
class UnifiedGetAccountInfoRequest : CtripBusinessBean() {
    /** Which switches to report: 2 the pay password, 4 fingerprint pay. */
    @JvmField
    var opBitMap: Int = 0

    /** The order being paid, when asked during a payment. */
    @JvmField
    var payToken: String = ""
}
