/*
 * Holds Lancet insert hooks for PasswordDialog, limited to leaf implementers of Displayable. The
 * hooks wrap onDetachedFromWindow and onDismiss so that DisplayManager.closeDisplay runs for the
 * dialog before the method's own body. mayCreateSuper lets the hook apply even where the target
 * class does not declare the method itself.
 */
package com.app.pay.ui.widget.dialog;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

class DialogHooks {

    /**
     * Only holds static hook methods and is never instantiated.
     */
    private DialogHooks() {
    }

    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    static void hookOnDetachedFromWindow(PasswordDialog self) {
        // The hot-patch check uses DisplayDismissHook's redirect field rather than one in this
        // class.
        if (PatchProxy.proxy(new Object[0], self, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        // The display is closed before the original body runs, so that body sees it already
        // released.
        DisplayManager.closeDisplay(self);
        self.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }

    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    static void hookOnDismiss(PasswordDialog self, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, self, DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        DisplayManager.closeDisplay(self);
        // Calls the dialog's own onDismiss body with the same dialog argument.
        self.original$onDismiss(dialog);
        AppMethodBeat.o(45530);
    }
}
