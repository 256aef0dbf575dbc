/*
 * Hooks for Open12306MemberDialog that report the dialog to DisplayManager as dismissed and then
 * call its original$ method so the superclass code still runs. The annotations target onDismiss
 * and onDetachedFromWindow in leaf implementations of Displayable.
 */
package com.app.train.main.open12306dialog;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;

class Open12306MemberDialogHooks {
    /**
     * Holds only static hooks, so it is never instantiated.
     */
    private Open12306MemberDialogHooks() {
    }

    @TargetMethod(methodName = "onDismiss")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookOnDismiss(Open12306MemberDialog instance, DialogInterface dialog) {
        DisplayManager.onDisplayDismissed(instance);
        instance.original$onDismiss(dialog);
    }

    @TargetMethod(methodName = "onDetachedFromWindow")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = "com.app.lib.display.core.Displayable")
    static void hookOnDetachedFromWindow(Open12306MemberDialog instance) {
        // Both hooks report, so DisplayManager.onDisplayDismissed is reached whether the dialog is
        // dismissed or only detached from the window.
        DisplayManager.onDisplayDismissed(instance);
        instance.original$onDetachedFromWindow();
    }
}
