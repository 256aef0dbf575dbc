package ctrip.android.pay.front.fragment

import android.view.View
import android.widget.TextView
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * The front (half-screen) cashier's home page: the order's title and summary from the cache bean.
 */
class PayFrontHomeFragment : PayBaseHalfScreenFragment() {

    override fun initContentView(): View {
        val cacheBean = mViewData as? PaymentCacheBean
        return TextView(requireContext()).apply {
            text = listOfNotNull(cacheBean?.displayTitle, cacheBean?.orderSummary)
                .filter { it.isNotEmpty() }.joinToString("\n")
        }
    }
}
