package ctrip.android.pay.verifycomponent.guide

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil

/**
 * Shows a choice page (filled by presenter) in the context's half screen and reports the choice
 * to the operation callback.
 */
class PayForChoiceDialog(private val context: FragmentActivity?, private val presenter: PayForChoicePresenter) {
    private var operationCallback: PayForChoiceFragment.OperationCallback? = null

    fun setOperationCallback(callback: PayForChoiceFragment.OperationCallback?) {
        operationCallback = callback
    }

    fun showDialog() {
        val activity = context ?: return
        val fragment = PayForChoiceFragment.newInstance(presenter)
        fragment.setOperationCallback(operationCallback)
        PayHalfFragmentUtil.go2HalfFragment(activity.supportFragmentManager, fragment)
    }
}
