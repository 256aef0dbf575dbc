package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * The pay password a user typed to confirm a payment, as sent to the pay service.
 */
class PassportInformationModel : ViewModel() {
    /** The password, already encrypted; empty when none was typed. */
    @JvmField
    var password: String? = ""
}
