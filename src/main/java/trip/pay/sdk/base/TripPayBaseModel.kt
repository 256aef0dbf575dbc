package trip.pay.sdk.base

import java.io.Serializable

/**
 * Base of the payment SDK's data models.
 */
open class TripPayBaseModel : Serializable
