/*
 * Lancet insert hooks run on both detachment and dismissal of HomeMarketingDialog. Each hook
 * removes the dialog from DisplayManager and then calls the matching superclass handler through
 * the dialog's internal methods.
 */
package com.app.base.dialog.market

import android.content.DialogInterface
import com.app.lib.display.DisplayManager
import com.knightboost.lancet.api.Scope
import com.knightboost.lancet.api.annotations.ImplementedInterface
import com.knightboost.lancet.api.annotations.Insert
import com.knightboost.lancet.api.annotations.TargetMethod

/**
 * 弹窗关闭或脱离窗口时，将其从展示管理中移除
 */
internal object HomeMarketingDialogBoostWeave {
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    @ImplementedInterface("com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    fun onDetachedFromWindow(dialog: HomeMarketingDialog) {
        // A dialog that is both dismissed and detached reaches closeDisplay once through each
        // path.
        DisplayManager.closeDisplay(dialog)
        dialog.originalOnDetachedFromWindow()
    }

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    @ImplementedInterface("com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    fun onDismiss(dialog: HomeMarketingDialog,di: DialogInterface?) {
        DisplayManager.closeDisplay(dialog)
        dialog.originalOnDismiss(di)
    }
}
