package ctrip.android.pay.business.dialog.util

import androidx.fragment.app.FragmentManager
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.foundation.util.PayUiUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * The pay loading and success notices shown over a page.
 */
object PayCustomDialogUtil {
    private const val SUCCESS_SHOW_MILLIS = 1500L

    @JvmStatic
    fun showCustomLoading(manager: FragmentManager?, loadingText: String?) {
        PayUiUtil.showProgress(manager, loadingText)
    }

    @JvmStatic
    fun dismissCustomLoading(manager: FragmentManager?) {
        PayUiUtil.dismissProgress(manager)
    }

    /** Shows the success message, then runs callback once it has been seen. */
    @JvmStatic
    fun showPaymentSuccessToast(manager: FragmentManager?, message: String?, callback: CtripDialogHandleEvent?) {
        PayUiUtil.dismissProgress(manager)
        if (!message.isNullOrEmpty()) CommonUtil.showToast(message)
        ThreadUtils.postDelayed({ callback?.callBack() }, SUCCESS_SHOW_MILLIS)
    }
}
