package ctrip.android.pay.view.utils

import ctrip.android.pay.foundation.util.PayAmountUtils
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

object GiftCardUtil {

    /**
     * Trip points used on the order, in fen: the deduction when the user switched points on, else 0.
     */
    fun getCtripPointUsedAmount(cacheBean: PaymentCacheBean?): Long {
        val pointInfo = cacheBean?.payTripPointInfo ?: return 0
        if (!pointInfo.isSelected) return 0
        return PayAmountUtils.formatY2F(pointInfo.infoModelV2?.deductionAmount)
    }
}
