package ctrip.android.pay.front.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.R
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.sdk.ordinarypay.CtripOrdinaryPayActivity

/**
 * Moves of the front (half-screen) cashier back into the ordinary pay page.
 */
object PayFrontUtil {

    /**
     * Asks the pay ways again on the open pay page; a page that is not the ordinary pay page is
     * left alone.
     */
    @JvmStatic
    fun go2OrdinaryPay(activity: Activity?, cacheBean: PaymentCacheBean?, isReload: Boolean) {
        (activity as? CtripOrdinaryPayActivity)?.reloadOrdinaryPayActivity(isReload, "")
    }

    /**
     * The same with the order's new pay token (a changed order).
     */
    @JvmStatic
    fun go2OrdinaryPayWithPayToken(activity: FragmentActivity?, cacheBean: PaymentCacheBean?, payToken: String?) {
        (activity as? CtripOrdinaryPayActivity)?.reloadOrdinaryPayActivity(false, payToken ?: "")
    }

    /**
     * Two-button notice; confirming asks the pay ways again, cancelling leaves things as they are.
     */
    @JvmStatic
    fun showDoubleAlert(content: String?, cacheBean: PaymentCacheBean?, activity: FragmentActivity?) {
        AlertUtils.showExcute(activity, content, PayResourcesUtil.getString(R.string.pay_btn_confirm),
            PayResourcesUtil.getString(R.string.key_pay_cancel), {
                go2OrdinaryPay(activity, cacheBean, true)
            }, {}, false, "")
    }
}
