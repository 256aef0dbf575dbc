package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * The device facts the pay service asks for with fingerprint and password payments.
 */
class PayDeviceInformationModel : ViewModel() {
    /** Device GUID made by the pay SDK. */
    @JvmField
    var deviceGUID: String? = ""

    /** Maker and model of the device. */
    @JvmField
    var deviceModel: String? = ""

    @JvmField
    var wiFiMac: String? = ""

    @JvmField
    var iMEI: String? = ""

    /** Vendor id of the device. */
    @JvmField
    var vendorId: String? = ""

    /** GUID of the key the device signs with. */
    @JvmField
    var keyGUID: String? = ""
}
