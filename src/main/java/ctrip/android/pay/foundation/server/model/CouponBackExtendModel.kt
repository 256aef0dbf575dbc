package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * The back-return of a discount: a coupon given after paying, worth an estimated amount, with a
 * page describing it.
 */
class CouponBackExtendModel : ViewModel() {
    /**
     * Estimated value of the returned coupon, in cents.
     */
    var estimatedValue: Long? = null

    /**
     * Address of the page describing the returned coupon.
     */
    var descriptionUrl: String? = null
}
