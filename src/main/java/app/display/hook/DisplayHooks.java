/*
 * Weaves code into the onDetachedFromWindow and onDismiss methods of leaf classes implementing
 * Displayable, so the DisplayManager closes the display before the class's own handler runs. Each
 * hook first offers the call to a patch proxy and returns early if the proxy reports it as
 * supported. Otherwise it wraps the work in matching AppMethodBeat entry and exit markers.
 */
package app.display.hook;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.hook.DisplayDismissHook;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Lancet hooks that release a Displayable from the DisplayManager when it is detached or dismissed.
 */
class DisplayHooks {
    private DisplayHooks() {
    }

    @TargetMethod(methodName = "onDetachedFromWindow")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = {"com.app.lib.display.core.Displayable"})
    static void hookDetachedFromWindow(SeckillRemindDialog target) {
        if (PatchProxy.proxy(new Object[0], target, DisplayDismissHook.changeQuickRedirect, false, 32095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        // Closing comes before the original body, so the manager has already dropped the display
        // even if the original handler throws.
        DisplayManager.closeDisplay(target);
        target.original$onDetachedFromWindow();
        AppMethodBeat.o(45536);
    }

    @TargetMethod(methodName = "onDismiss")
    @Insert(mayCreateSuper = true)
    @ImplementedInterface(scope = Scope.LEAF, value = {"com.app.lib.display.core.Displayable"})
    static void hookDismiss(SeckillRemindDialog target, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, target, DisplayDismissHook.changeQuickRedirect, false, 32094, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        // Same order as the detach hook, so a dialog that is both dismissed and detached reaches
        // closeDisplay once through each hook.
        DisplayManager.closeDisplay(target);
        target.original$onDismiss(dialog);
        AppMethodBeat.o(45530);
    }
}
