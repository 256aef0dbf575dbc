package trip.pay.sdk.model

/**
 * The two steps of a 3DS payment, named as the pay token and the service name them; methodUrl holds
 * the page of the step once it is known.
 */
enum class TripPayThreeDSMethod(val methodName: String) {
    /** Device data collection, in a hidden page. */
    SubmitDevice("submitDeviceInfo"),

    /** The bank's challenge page, shown to the user. */
    RedirectExecution("paymentRedirectExecution");

    var methodUrl: String? = null
}
