/*
 * Carries the identifiers attached to a log record; every field is nullable and defaults to an
 * empty string.
 */
package trip.pay.sdk.model

import trip.pay.sdk.base.TripPayBaseModel

class TripPayLogModel(var uid: String? = "",var merchantOrderId: String? = "",var merchantId: String? = "",var packageName: String? = "") :
    TripPayBaseModel()
