/*
 * Lancet weaving hooks for QuestionnaireDialog, applied to leaf classes that implement
 * Displayable. When the dialog detaches from its window or is dismissed, the hook closes its
 * display through DisplayManager and then runs the dialog's original handler. Each hook first
 * offers the call to a Robust patch through DisplayLifecycleHook's shared redirect field. Its body
 * is bracketed by paired Matrix AppMethodBeat enter and exit calls.
 */
package com.app.common.mycenter.questionnaire;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayLifecycleHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

class QuestionnaireDialogHook {
    /**
     * Private constructor, as the class holds only static hooks.
     */
    private QuestionnaireDialogHook() {}

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookOnDetachedFromWindow(QuestionnaireDialog host) {
        // When the patch reports the call as supported, the hook returns at once, so neither the
        // display close nor the original handler runs.
        if (PatchProxy.proxy(new Object[0], host, DisplayLifecycleHook.changeQuickRedirect, false, 32095,
                new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        DisplayManager.closeDisplay(host);
        host.originalOnDetachedFromWindow();
        AppMethodBeat.o(45536);
    }

    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookOnDismiss(QuestionnaireDialog host, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, host, DisplayLifecycleHook.changeQuickRedirect, false, 32094,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        DisplayManager.closeDisplay(host);
        host.originalOnDismiss(dialog);
        AppMethodBeat.o(45530);
    }
}
