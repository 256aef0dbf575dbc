package ctrip.android.pay.view.utils

import ctrip.android.pay.front.fragment.PayFrontHomeFragment

/**
 * The pay page's fragment class; both the front and the main cashier open the front home page here.
 */
fun getPayFragmentClass(isFrontCashier: Boolean): Class<*> {
    return PayFrontHomeFragment::class.java
}
