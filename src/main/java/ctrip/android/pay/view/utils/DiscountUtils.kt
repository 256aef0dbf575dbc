package ctrip.android.pay.view.utils

import ctrip.android.pay.foundation.http.model.PayDiscountInfo
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

object DiscountUtils {

    /**
     * Whether the user pays with a new card (no saved card chosen) that has a new-card discount, and that discount.
     */
    fun isNewCard(cacheBean: PaymentCacheBean?): Pair<Boolean, PayDiscountInfo?> {
        val discount = cacheBean?.discountCacheModel?.newCardDiscountModel
        val isNew = cacheBean != null && cacheBean.selectPayInfo?.selectCardModel == null && discount != null
        return Pair(isNew, discount)
    }

    /**
     * The discount in fen, never more than the amount still to pay.
     */
    fun getDiscountAmount(amount: Long?, discount: PayDiscountInfo?): Long {
        if (amount == null || discount == null) return 0
        return minOf(amount, discount.discountAmount).coerceAtLeast(0)
    }
}
