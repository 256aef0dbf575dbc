package com.app.common.member.migrate;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

class DisplayTraceHooks {

    /**
     * Holds only static hooks; the private constructor blocks instantiation.
     */
    private DisplayTraceHooks() {
    }

    /**
     * Inserted into onDismiss of every leaf implementation of Displayable: notifies
     * {@link DisplayManager} that the display has closed, then runs the original onDismiss.
     *
     * @param dialog          the hooked Displayable instance
     * @param dialogInterface the dialog passed to onDismiss
     * @see DisplayManager#closeDisplay
     */
    @TargetMethod(methodName = "onDismiss")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void traceDismiss(DisplayableDialog dialog, DialogInterface dialogInterface) {
        // Robust hot-fix entry point: a patch may replace this method
        if (PatchProxy.proxy(new Object[]{dialogInterface}, dialog, DisplayDismissHook.changeQuickRedirect, false, 32094,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            // A patch that handles the call replaces the whole body, so closeDisplay and the
            // original onDismiss are both skipped.
            return;
        }
        // The enter and exit markers must share the id 45530 to stay paired.
        AppMethodBeat.i(45530);
        // The close is reported before the original onDismiss runs.
        DisplayManager.closeDisplay(dialog);
        dialog.original$onDismiss(dialogInterface);
        AppMethodBeat.o(45530);
    }


    /**
     * Inserted into onDetachedFromWindow of every leaf implementation of Displayable: notifies
     * {@link DisplayManager} that the display has closed, then runs the original onDetachedFromWindow.
     *
     * @param dialog the hooked Displayable instance
     */
    @TargetMethod(methodName = "onDetachedFromWindow")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void traceDetachedFromWindow(DisplayableDialog dialog) {
        // Robust hot-fix entry point: a patch may replace this method
        if (PatchProxy.proxy(new Object[0], dialog, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0],
                void.class).isSupported) {
            // A handled patch skips both closeDisplay and the original onDetachedFromWindow.
            return;
        }
        AppMethodBeat.i(45536);
        // A display that gets both onDismiss and onDetachedFromWindow reaches closeDisplay once
        // per callback.
        DisplayManager.closeDisplay(dialog);
        dialog.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }

}
