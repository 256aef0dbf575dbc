package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * What a fingerprint (touch) payment sends: the device it was made on and the signed token.
 */
class TouchPayInfoModel : ViewModel() {
    @JvmField
    var deviceInfoModel = PayDeviceInformationModel()

    /** The token the fingerprint check produced. */
    @JvmField
    var token: String? = ""
}
