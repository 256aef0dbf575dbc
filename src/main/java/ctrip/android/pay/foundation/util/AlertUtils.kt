/*
 * Every public entry point ends in the private show, differing only in whether it passes a title,
 * a second button, a tag and a cancelable flag; only showExcute lets the caller make the dialog
 * cancelable. Tagged dialogs are remembered in one shared map, so a second call with the same tag
 * is dropped while the first is still on screen; calls without a tag are never checked and can
 * stack.
 */
package ctrip.android.pay.foundation.util

import android.app.Dialog
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ctrip.base.component.dialog.CtripDialogHandleEvent
import java.lang.ref.WeakReference

/**
 * The pay module's alert dialogs: one or two buttons, each running its event after the dialog
 * closes. Nothing shows without a live activity; a dialog with a tag is not shown twice at once.
 */
object AlertUtils {
    /**
     * Maps each tag to the last dialog shown with it; the weak reference lets a closed dialog and
     * its activity be collected, and entries are only ever replaced, never removed.
     */
    private val showing = HashMap<String, WeakReference<Dialog>>()

    @JvmStatic
    fun showSingleButtonExcute(activity: FragmentActivity?, msg: String?, buttonText: String?, callback: CtripDialogHandleEvent?) {
        show(activity, null, msg, buttonText, null, callback, null, false, null)
    }

    @JvmStatic
    fun showSingleButtonWithTitle(activity: FragmentActivity?, title: String?, msg: String?, buttonText: String?, callback: CtripDialogHandleEvent?) {
        show(activity, title, msg, buttonText, null, callback, null, false, null)
    }

    @JvmStatic
    fun showErrorInfo(activity: FragmentActivity?, msg: String?, buttonText: String?, tag: String?, callback: CtripDialogHandleEvent?) {
        show(activity, null, msg, buttonText, null, callback, null, false, tag)
    }

    @JvmStatic
    fun showExcute(activity: FragmentActivity?, msg: String?, positiveText: String?, negativeText: String?,
                   positiveFun: CtripDialogHandleEvent?, negativeFun: CtripDialogHandleEvent?, cancelable: Boolean, tag: String?) {
        show(activity, null, msg, positiveText, negativeText, positiveFun, negativeFun, cancelable, tag)
    }

    @JvmStatic
    fun showCustomDialog(activity: FragmentActivity?, msg: String?, positiveText: String?, negativeText: String?,
                         positiveFun: CtripDialogHandleEvent?, negativeFun: CtripDialogHandleEvent?, title: String?) {
        show(activity, title, msg, positiveText, negativeText, positiveFun, negativeFun, false, null)
    }

    private fun show(activity: FragmentActivity?, title: String?, msg: String?, positiveText: String?, negativeText: String?,
                     positiveFun: CtripDialogHandleEvent?, negativeFun: CtripDialogHandleEvent?, cancelable: Boolean, tag: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // For example, if showErrorInfo is called twice with tag "net", the second call returns
        // here while the first dialog is still open, even when its message differs.
        if (!TextUtils.isEmpty(tag) && showing[tag]?.get()?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(activity)
            .setMessage(msg ?: "")
            .setCancelable(cancelable)
            .setPositiveButton(positiveText ?: "") { _, _ -> positiveFun?.callBack() }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        // An empty negativeText still adds a second button; only a null one leaves it out.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> negativeFun?.callBack() }
        }
        val dialog = builder.show()
        if (!TextUtils.isEmpty(tag)) {
            // The non-empty check above guarantees the tag is not null here.
            showing[tag!!] = WeakReference(dialog)
        }
    }
}
