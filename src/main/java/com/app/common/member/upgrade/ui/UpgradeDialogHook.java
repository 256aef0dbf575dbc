/*
 * Lancet hooks for MemberUpgradeDialog, applied to Displayable leaf classes, that take over
 * onDismiss and onDetachedFromWindow. Each first lets a Robust patch replace it, then calls
 * DisplayManager.closeDisplay with the dialog, then hands control to the dialog's original$ method
 * so the normal base behaviour still runs. The order matters: the display manager learns of the
 * close before the dialog's own handling.
 */
package com.app.common.member.upgrade.ui;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

// Lancet hooks that notify DisplayManager before the dialog's original callback runs.
class UpgradeDialogHook {

    /**
     * Static hooks only; no instance is created.
     */
    private UpgradeDialogHook() {
    }

    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    @TargetMethod(methodName = "onDismiss")
    static void hookDismiss(MemberUpgradeDialog dialog, DialogInterface dialogInterface) {
        // A supported Robust patch on DisplayDismissHook's redirect skips both the close notice
        // and original$onDismiss.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface}, dialog, DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        // Notify first, so the manager's state is updated before the base dismiss logic runs or
        // can fail.
        DisplayManager.closeDisplay(dialog);
        dialog.original$onDismiss(dialogInterface);
        AppMethodBeat.o(45530);
    }

    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    @TargetMethod(methodName = "onDetachedFromWindow")
    static void hookDetachedFromWindow(MemberUpgradeDialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], dialog, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        // Same close notice on detach, so a dialog torn down with its window is still released
        // from DisplayManager; after a dismiss this is a second call.
        DisplayManager.closeDisplay(dialog);
        dialog.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }
}
