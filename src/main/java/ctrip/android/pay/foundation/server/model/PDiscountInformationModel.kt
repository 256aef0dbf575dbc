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
}
