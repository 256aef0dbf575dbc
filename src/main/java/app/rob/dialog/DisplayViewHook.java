/*
 * Two weaving hooks, marked with Lancet annotations for leaf classes that implement Displayable,
 * replace a dialog's onDismiss and onDetachedFromWindow bodies. Each hook first lets the Robust
 * patch proxy take over. Otherwise it closes the dialog's display through DisplayManager, then
 * calls the original method. If both callbacks fire, closeDisplay runs once for each.
 */
package app.rob.dialog;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

class DisplayViewHook {
    /**
     * Only static hooks live here, and the private constructor prevents instances.
     */
    private DisplayViewHook(){

    }

    @ImplementedInterface(value = "com.app.lib.display.core.Displayable",scope = Scope.LEAF)
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    static void onDismissHook(RobSuccessDialog dialog, DialogInterface dialogInterface) {
        // This reads DisplayDismissHook's redirect field, not one declared in this class.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, dialog, com.app.lib.display.hook.DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        // Because closeDisplay runs before the original handler, the display is closed even if
        // that handler throws.
        DisplayManager.closeDisplay(dialog);
        dialog.original$onDismiss(dialogInterface);
        AppMethodBeat.o(45530);
    }

    @ImplementedInterface(value = "com.app.lib.display.core.Displayable",scope = Scope.LEAF)
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    static void onDetachedFromWindowHook(RobSuccessDialog robSuccessDialog) {
        if (PatchProxy.proxy(new Object[0], robSuccessDialog, com.app.lib.display.hook.DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        // Same order as the dismiss hook: close first, then the original detach logic.
        DisplayManager.closeDisplay(robSuccessDialog);
        robSuccessDialog.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }
}
