package trip.pay.sdk.base

/**
 * An answer of the payment service: its payload as text.
 */
open class TripPayNetworkBaseModel : TripPayBaseModel() {
    var payload: String? = null
}
