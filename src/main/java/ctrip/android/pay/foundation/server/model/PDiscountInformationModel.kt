package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * One discount the pay service offers for an order.
 */
class PDiscountInformationModel : ViewModel() {
    /**
     * Bit flags of the discount; 8 and 16 mark a first-order discount.
     */
    var discountStatus: Int? = null

    /**
     * The amount taken off, in cents.
     */
    var discountAmount: Long? = null

    /**
     * Sort level of the discount in the list; lower comes first, 0 means unset.
     */
    var discountLevel: Int = 0

    /**
     * The back-return (coupon returned after paying) data as the service sends it, a JSON text.
     */
    var couponBackExtend: String? = null

    /**
     * [couponBackExtend] once parsed.
     */
    var couponBackExtendModel: CouponBackExtendModel? = null
}
