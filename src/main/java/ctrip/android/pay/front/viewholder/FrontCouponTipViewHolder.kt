package ctrip.android.pay.front.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ctrip.android.pay.business.viewmodel.PayTypeModel
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * The discount line under a pay way row: the current discount's title on the row of the card that carries it.
 */
class FrontCouponTipViewHolder(
    private val fragmentManager: FragmentManager?,
    private val cacheBean: PaymentCacheBean?,
    private val tipView: TextView?,
    private val model: PayTypeModel?
) {

    fun refreshDiscountTip() {
        val view = tipView ?: return
        val discount = cacheBean?.discountCacheModel?.currentDiscountModel
        val rowCard = model?.payInfoModel?.selectCardModel
        val selectedCard = cacheBean?.selectPayInfo?.selectCardModel
        val title = if (discount != null && rowCard != null && rowCard == selectedCard) discount.discountTitle else null
        view.text = title ?: ""
        view.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
