package ctrip.android.pay.view.sdk.ordinarypay

import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * The discount shown on the order summary for take-spend (pay later): the current discount of the cache bean.
 */
class OrderInfoDiscountUtil(private val cacheBean: PaymentCacheBean?) {

    fun takeSpendHasCoupon(): Pair<Boolean, Long> {
        val discount = cacheBean?.discountCacheModel?.currentDiscountModel ?: return Pair(false, 0L)
        return Pair(discount.discountAmount > 0, discount.discountAmount)
    }

    fun getReduceDesc(): String {
        return cacheBean?.discountCacheModel?.currentDiscountModel?.amountChangeText ?: ""
    }
}
