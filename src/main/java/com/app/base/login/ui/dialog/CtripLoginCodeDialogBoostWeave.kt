/*
 * Routes the dialog's onDetachedFromWindow and onDismiss through DisplayManager.closeDisplay
 * before passing control to the dialog's own originalOnDetachedFromWindow and originalOnDismiss.
 */
package com.app.base.login.ui.dialog

import android.content.DialogInterface

import com.app.lib.display.DisplayManager
import com.knightboost.lancet.api.Scope
import com.knightboost.lancet.api.annotations.ImplementedInterface
import com.knightboost.lancet.api.annotations.Insert
import com.knightboost.lancet.api.annotations.TargetMethod

/**
 * Reports the dialog as closed to the display manager before the dialog's own handling runs.
 */
internal object CtripLoginCodeDialogBoostWeave {
    @JvmStatic
    @ImplementedInterface(scope = Scope.LEAF, value = ["com.app.lib.display.core.Displayable"])
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    fun DisplayClosedHook_hookOnDetachedFromWindow(dialog: CtripLoginCodeDialog) {
        // The close is reported even if the base detach handling that follows fails.
        DisplayManager.closeDisplay(dialog)
        dialog.originalOnDetachedFromWindow()
    }

    @JvmStatic
    @ImplementedInterface(scope = Scope.LEAF, value = ["com.app.lib.display.core.Displayable"])
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    fun DisplayClosedHook_hookOnDismiss(dialog: CtripLoginCodeDialog, di: DialogInterface) {
        // closeDisplay runs before originalOnDismiss clears hasShow.
        DisplayManager.closeDisplay(dialog)
        dialog.originalOnDismiss(di)
    }
}
