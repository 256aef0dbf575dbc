/*
 * Top-level wrappers that hand a fragment manager to PayHalfFragmentUtil for pushing and clearing
 * half-screen fragments.
 */
package ctrip.android.pay.view.utils

import androidx.fragment.app.FragmentManager
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.view.fragment.PayDigitalCurrencyHalfFragment

fun go2HalfFragment(fragmentManager: FragmentManager?, fragment: PayBaseHalfScreenFragment) {
    PayHalfFragmentUtil.go2HalfFragment(fragmentManager, fragment)
}

fun removeHalfScreenAllFragment(fragmentManager: FragmentManager?) {
    PayHalfFragmentUtil.removeHalfScreenAllFragment(fragmentManager)
}

fun getPayDigitalCurrencyHalfFragmentShowing(fragmentManager: FragmentManager?): PayDigitalCurrencyHalfFragment? {
    // The safe cast gives null when the top half-screen fragment is any other type, or when there
    // is none.
    return PayHalfFragmentUtil.getTopHalfScreenFragment(fragmentManager) as? PayDigitalCurrencyHalfFragment
}
