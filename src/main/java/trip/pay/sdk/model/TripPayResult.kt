/*
 * Holds one payment outcome as code, message and references; text fields default to empty, while
 * ext defaults to null.
 */
package trip.pay.sdk.model

import trip.pay.sdk.base.TripPayBaseModel

class TripPayResult(
    var resultCode: String? = "",
    var resultMessage: String? = "",
    var pspReference: String? = "",
    var merchantReference: String? = "",
    var ext: String? = null
) : TripPayBaseModel()
