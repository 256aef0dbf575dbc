package trip.pay.sdk.threeds.model

import trip.pay.sdk.base.TripPayBaseModel
import trip.pay.sdk.model.TripPayThreeDSMethod

/**
 * The 3DS task the pay token carries: the order, the payment service's reference, the step to run
 * first and its data. The references and the jws are replaced from the service's answers.
 */
class TripPayThreeDSModel(
    var payToken: String? = null,
    var locale: String? = null,
    /** The payment service's reference of the bill (the token's billNo). */
    var pspReference: String? = null,
    var merchantId: String? = null,
    var merchantOrderId: String? = null,
    var nextStep: TripPayThreeDSMethod? = null,
    var method: String? = null,
    var redirectUrl: String? = null,
    var data: HashMap<String, String>? = null,
    var dfReferenceId: String? = null,
    var merchantReference: String? = null,
    var uid: String? = null,
    /** How long the device collection page may take, in ms. */
    var deviceTimeOut: Long = 4000L,
) : TripPayBaseModel() {
    /** The signed token of the current step, sent back with the page's result. */
    var jws: String? = null
}
