package ctrip.android.pay.view.fragment

import android.view.View
import android.widget.TextView
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * Digital-currency pay in the half screen; submitting hands the order to the pay worker's submit.
 */
class PayDigitalCurrencyHalfFragment : PayBaseHalfScreenFragment() {
    var onSubmit: (() -> Unit)? = null

    override fun initContentView(): View {
        return TextView(requireContext()).apply { text = (mViewData as? PaymentCacheBean)?.displayTitle ?: "" }
    }

    fun submitPay() {
        onSubmit?.invoke()
    }
}
