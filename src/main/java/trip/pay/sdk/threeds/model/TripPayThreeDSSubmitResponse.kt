package trip.pay.sdk.threeds.model

import trip.pay.sdk.base.TripPayBaseModel
import trip.pay.sdk.model.TripPayShowDialogModel

/**
 * The pay service's answer to submitDeviceInfo and paymentRedirectExecution: the result code
 * (Authorised, Refused, RedirectThreeDs ...), the references, a dialog to show and, for
 * RedirectThreeDs, the redirect to load.
 */
class TripPayThreeDSSubmitResponse : TripPayBaseModel() {
    var resultCode: String? = null
    var message: String? = null
    var pspReference: String? = null
    var merchantReference: String? = null
    var showDialog: TripPayShowDialogModel? = null
    var redirect: Redirect? = null

    /** The 3DS redirect: its data holds the token of the challenge page. */
    class Redirect : TripPayBaseModel() {
        var method: String? = null
        var url: String? = null
        var data: HashMap<String, String>? = null
    }
}
