package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * Which quick-pay (wallet) ways an order allows, as bits (2 and 4).
 */
class QuickPayRestrictEntityModel : ViewModel() {
    @JvmField
    var subTypeBitMap: Int = 0
}
