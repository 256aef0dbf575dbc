package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * The user's pay account as the account service reports it.
 */
class AccountInfoModel : ViewModel() {
    /** Bit 1: a pay (ticket) password is set; bit 2: fingerprint pay is open. */
    @JvmField
    var statusBitMap: Int = 0
}
