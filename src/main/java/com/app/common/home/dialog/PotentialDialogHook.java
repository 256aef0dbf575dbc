/*
 * Lancet weaves these static hooks into HomePotentialDialog's dismiss and detach callbacks. Each
 * hook follows the same order: a Robust patch check, then DisplayManager.o with the dialog, then
 * the original body via original$.
 */
package com.app.common.home.dialog;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

// Notifies DisplayManager when the dialog is dismissed or detached, then runs the original method.
class PotentialDialogHook {
    private PotentialDialogHook() {
    }

    /**
     * Weaving reaches leaf Displayable classes only, and mayCreateSuper lets it proceed even
     * without a declared onDismiss.
     */
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    @ImplementedInterface(value = "com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    static void hookDismiss(HomePotentialDialog dialog, DialogInterface dialogInterface) {
        // The dialogInterface argument is forwarded to the patch. A supported patch ends the hook
        // here.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, dialog, DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        DisplayManager.o(dialog);
        dialog.original$onDismiss(dialogInterface);
        AppMethodBeat.o(45530);
    }

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    @ImplementedInterface(value = "com.app.lib.display.core.Displayable", scope = Scope.LEAF)
    static void hookDetachedFromWindow(HomePotentialDialog dialog) {
        if (PatchProxy.proxy(new Object[0], dialog, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o share 45536 and bracket the detach body. An early
        // return skips both, so they stay paired.
        AppMethodBeat.i(45536);
        DisplayManager.o(dialog);
        dialog.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }
}
