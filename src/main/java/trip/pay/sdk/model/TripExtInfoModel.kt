package trip.pay.sdk.model

import trip.pay.sdk.base.TripPayBaseModel

/**
 * Extension info a merchant passes with the pay token: the text shown while loading.
 */
class TripExtInfoModel(var tipText: String? = "") : TripPayBaseModel()
