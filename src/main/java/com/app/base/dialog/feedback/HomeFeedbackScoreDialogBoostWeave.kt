/*
 * Makes the dialog's window-detach and dismiss handling first call DisplayManager.closeDisplay and
 * then pass control to the superclass through the dialog's originalOn methods. Each hook is
 * wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one id.
 */
package com.app.base.dialog.feedback

import android.content.DialogInterface
import com.app.lib.display.DisplayManager
import com.knightboost.lancet.api.Scope
import com.knightboost.lancet.api.annotations.ImplementedInterface
import com.knightboost.lancet.api.annotations.Insert
import com.knightboost.lancet.api.annotations.TargetMethod
import com.tencent.matrix.trace.core.AppMethodBeat

internal object HomeFeedbackScoreDialogBoostWeave {

    @ImplementedInterface("com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    fun DisplayClosedHook_hookOnDetachedFromWindow(dialog: HomeFeedbackScoreDialog) {
        AppMethodBeat.i(45536);
        // closeDisplay runs before the superclass handling, so DisplayManager is told of the close
        // first.
        DisplayManager.closeDisplay(dialog);
        dialog.originalOnDetachedFromWindow();
        // The exit mark reuses the entry id so the two trace marks pair up.
        AppMethodBeat.o(45536);
    }

    @ImplementedInterface("com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    fun DisplayClosedHook_hookOnDismiss(dialog: HomeFeedbackScoreDialog, di: DialogInterface?) {
        AppMethodBeat.i(45530);
        DisplayManager.closeDisplay(dialog);
        dialog.originalOnDismiss(di);
        AppMethodBeat.o(45530);
    }
}
