/*
 * Lancet hooks inserted into the onDismiss and onDetachedFromWindow of leaf classes implementing
 * Displayable, typed here as RebateDialog. Each hook tells DisplayManager the dialog has closed
 * and only then runs the dialog's own callback, so the manager hears of both a normal dismiss and
 * a window detach. mayCreateSuper lets Lancet add the target method to a class that does not
 * declare it.
 */
package com.app.common.home.widget.displayhook;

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
class DisplayableHook {
    /**
     * Holds only static hook bodies, so no instance is ever made.
     */
    private DisplayableHook() {
    }

    @Insert(mayCreateSuper = true)
    @ImplementedInterface(
            scope = Scope.LEAF,
            value = "com.app.lib.display.core.Displayable"
    )
    @TargetMethod(methodName = "onDismiss")
    static void hookDismiss(RebateDialog target, DialogInterface dialog) {
        // The Robust redirect is read from DisplayDismissHook; when a patch supports this entry it
        // replaces the whole hook, skipping both closeDisplay and the dialog's callback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, target, DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        // closeDisplay runs before the original callback, so the manager is already notified even
        // if that callback throws.
        DisplayManager.closeDisplay(target);
        target.originalOnDismiss(dialog);
        AppMethodBeat.o(45530);
    }

    @Insert(mayCreateSuper = true)
    @ImplementedInterface(
            scope = Scope.LEAF,
            value = "com.app.lib.display.core.Displayable"
    )
    @TargetMethod(methodName = "onDetachedFromWindow")
    static void hookDetachedFromWindow(RebateDialog target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], target, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        // Detach is reported too, which covers a window removed without a dismiss; a dialog that
        // is dismissed and then detached reaches closeDisplay twice.
        DisplayManager.closeDisplay(target);
        target.originalOnDetachedFromWindow();
        AppMethodBeat.o(45536);
    }
}
