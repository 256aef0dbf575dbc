/*
 * Hooks woven into the onDismiss and onDetachedFromWindow methods of leaf classes that implement
 * Displayable, typed here for the debug test dialog. Each hook first lets the patch proxy take the
 * call. Otherwise, between paired trace markers, it tells DisplayManager the dialog is dismissed
 * and only then runs the method's original body. Because both hooks do this, a dialog that is
 * dismissed and later detached is reported twice.
 */
package com.app.debug;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

class DisplayableHooks {

    /**
     * The private constructor keeps other classes from creating instances.
     */
    private DisplayableHooks() {
    }

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookDismiss(ZTDebugOtherActivity.TestDialog dialog, DialogInterface dialogInterface) {
        // When the proxy reports that it handled the call, the hook returns before the enter
        // marker, so no trace pair is left open.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, dialog, DisplayDismissHook.changeQuickRedirect, false, 32094,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        DisplayManager.notifyDismissed(dialog);
        dialog.original$onDismiss(dialogInterface);
        AppMethodBeat.o(45530);
    }

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookDetachedFromWindow(ZTDebugOtherActivity.TestDialog dialog) {
        if (PatchProxy.proxy(new Object[0], dialog, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        DisplayManager.notifyDismissed(dialog);
        dialog.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }

}
