package ctrip.android.pay.rapid

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.front.fragment.PayFrontHomeFragment
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

/**
 * The rapid cashier: opens the pay page at once as the half-screen home page over the business's page.
 */
class PayRapidController(val activity: FragmentActivity?, val cacheBean: PaymentCacheBean?) {
    init {
        if (activity != null && cacheBean != null) {
            PayHalfFragmentUtil.go2HalfFragment(activity.supportFragmentManager, PayFrontHomeFragment(), cacheBean)
        }
    }
}
