/*
 * Builds the pay-list row for pay type 512 from the cache bean's take-spend view model, or no row
 * at all.
 */
package ctrip.android.pay.view

import android.content.Context
import ctrip.android.pay.business.viewmodel.PayTypeModel
import com.app.main.R
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.viewmodel.PayInfoModel

/**
 * The take-spend (pay later, pay type 512) row of the pay way list.
 */
class PayTypeTakeSpendModule(val context: Context?, val cacheBean: PaymentCacheBean?, val isSelected: Boolean) {

    fun buildTakeSpendData(): PayTypeModel? {
        // No cache bean, or take-spend marked as not shown, gives null, so the caller adds no row.
        val bean = cacheBean ?: return null
        if (!bean.takeSpendViewModel.isTakeSpendShow) return null
        return PayTypeModel(512).apply {
            title = PayResourcesUtil.getString(R.string.pay_take_spend_title)
            payInfoModel = PayInfoModel().apply { selectPayType = 512 }
            // The label picks the module's constructor flag, since a bare isSelected inside apply
            // would name the model's own property.
            this.isSelected = this@PayTypeTakeSpendModule.isSelected
        }
    }
}
