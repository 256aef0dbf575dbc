package ctrip.android.pay.business.verify

import android.view.View

import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardUtil

/**
 * Gives pages that host the number keyboard the keyboard's current dialog view (null while no
 * keyboard dialog has been built), e.g. to leave room for it.
 */
object PayNumberKeyboardTransiUtil {
    @JvmStatic
    fun getSoftDialogView(): View? = PayNumberKeyboardUtil.getInstance().mDialogView
}
