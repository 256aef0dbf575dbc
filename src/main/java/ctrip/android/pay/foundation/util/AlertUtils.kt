package ctrip.android.pay.foundation.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import ctrip.base.component.dialog.CtripDialogHandleEvent

/**
 * The pay alerts: one-button and two-button dialogs whose buttons run the caller's events.
 * Nothing shows without a live context.
 */
object AlertUtils {

    private fun builder(context: Context?, cancelable: Boolean = false): AlertDialog.Builder? {
        context ?: return null
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        return AlertDialog.Builder(context).setCancelable(cancelable)
    }

    @JvmStatic
    fun showSingleButtonExcute(context: Context?, content: String?, buttonText: String?, event: CtripDialogHandleEvent?) {
        builder(context)?.setMessage(content)
            ?.setPositiveButton(buttonText) { _, _ -> event?.callBack() }
            ?.show()
    }

    @JvmStatic
    fun showSingleButtonWithTitle(context: Context?, title: String?, content: String?, buttonText: String?, event: CtripDialogHandleEvent?) {
        builder(context)?.setTitle(title)?.setMessage(content)
            ?.setPositiveButton(buttonText) { _, _ -> event?.callBack() }
            ?.show()
    }

    /** A one-button error alert; tag names the alert for logs. */
    @JvmStatic
    fun showErrorInfo(context: Context?, content: String?, buttonText: String?, tag: String?, event: CtripDialogHandleEvent?) {
        PayLogUtil.payLogDevTrace("o_pay_show_error_alert", tag ?: "")
        showSingleButtonExcute(context, content, buttonText, event)
    }

    /** Two buttons: positiveText runs positiveFun, negativeText runs negativeFun. */
    @JvmStatic
    fun showExcute(context: Context?, content: String?, positiveText: String?, negativeText: String?,
                   positiveFun: CtripDialogHandleEvent?, negativeFun: CtripDialogHandleEvent?,
                   cancelable: Boolean, tag: String?) {
        builder(context, cancelable)?.setMessage(content)
            ?.setPositiveButton(positiveText) { _, _ -> positiveFun?.callBack() }
            ?.setNegativeButton(negativeText) { _, _ -> negativeFun?.callBack() }
            ?.show()
    }

    /** Two buttons under an optional title: the left (negativeText) and the right (positiveText). */
    @JvmStatic
    fun showCustomDialog(context: Context?, content: String?, negativeText: String?, positiveText: String?,
                         positiveFun: CtripDialogHandleEvent?, negativeFun: CtripDialogHandleEvent?, title: String?) {
        val builder = builder(context) ?: return
        if (!title.isNullOrBlank()) builder.setTitle(title)
        builder.setMessage(content)
            .setNegativeButton(negativeText) { _, _ -> negativeFun?.callBack() }
            .setPositiveButton(positiveText) { _, _ -> positiveFun?.callBack() }
            .show()
    }
}
