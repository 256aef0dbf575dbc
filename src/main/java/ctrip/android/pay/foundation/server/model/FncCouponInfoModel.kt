package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * A finance (take-spend) coupon chosen for the stage query.
 */
class FncCouponInfoModel : ViewModel()
