/*
 * Decides whether a rebate dialog is built at all and whether it appears at once or goes through
 * DisplayManager's queue. Data and callback are bound before either path, and the method only ever
 * constructs the dialog, never keeps it.
 */
package com.app.common.home.widget.rebate

import android.content.Context
import com.app.base.dialog.BaseMarketingDialog
import com.app.common.home.data.SmartUserRebateModel
import com.app.common.home.widget.displayhook.RebateDialog
import com.app.lib.display.DisplayManager
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object RebateDialogLauncher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Shows the rebate dialog right away when [direct] is set, otherwise queues it in [DisplayManager].
     * Nothing is shown when the model has no rebate entries.
     */
    fun show(
        context: Context,
        data: SmartUserRebateModel,
        callback: BaseMarketingDialog.OnDialogHandleCallback,
        direct: Boolean = false
    ) {
        // The flag is passed to the proxy as a byte, 1 or 0, alongside the other arguments.
        if (PatchProxy.proxy(
                arrayOf<Any>(context, data, callback, (if (direct) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                20835,
                arrayOf<Class<*>>(
                    Context::class.java, SmartUserRebateModel::class.java,
                    BaseMarketingDialog.OnDialogHandleCallback::class.java, Boolean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(121530)
        val list = data.cashBackDiscountInfoList
        // A null or empty list skips everything. This also protects RebateDialog.bindData, which
        // would throw on null.
        if (!list.isNullOrEmpty()) {
            val dialog = RebateDialog(context, R.style.ModeNone)
            dialog.bindData(data)
            dialog.setCallback(callback)

            if (direct) {
                dialog.show()
            } else {
                // Queued, then the queue is asked to show after 500 ms, so other queued dialogs
                // may decide what appears first.
                DisplayManager.addDisplay(dialog)
                DisplayManager.showWithDelay(500L)
            }
        }
        AppMethodBeat.o(121530)
    }
}
