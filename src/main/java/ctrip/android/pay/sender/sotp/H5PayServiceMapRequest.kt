package ctrip.android.pay.sender.sotp

import ctrip.business.CtripBusinessBean

/**
 * A pay service call an H5 page makes through the pay module: the command, the page's hybrid type
 * and its parameters as sent by the page.
 */
class H5PayServiceMapRequest : CtripBusinessBean() {
    @JvmField
    var command: String = ""

    @JvmField
    var hybridType: String = ""

    @JvmField
    var callParam: String = ""
}
