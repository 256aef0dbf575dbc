package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * A credit pay way (take-spend) as the pay service reports it.
 */
class FinanceExtendPayWayInformationModel : ViewModel() {
    /** Bit 4: under maintenance; bit 16: can be activated. */
    @JvmField
    var status: Int = 0

    /** The amount still available, in yuan. */
    @JvmField
    var availableAmount: String = ""
}
