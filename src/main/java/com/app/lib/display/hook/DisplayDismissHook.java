/*
 * Supplies two method bodies that the Lancet weaver, as its annotations direct, inserts into
 * classes implementing Displayable. A dismissed dialog's onDismiss and a view's
 * onDetachedFromWindow then both call DisplayManager.closeDisplay with b.a() cast to Displayable,
 * followed by a.e().
 */
package com.app.lib.display.hook;

import android.content.DialogInterface;

import com.app.lib.display.DisplayManager;
import com.app.lib.display.core.Displayable;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ImplementedInterface;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.Weaver;
import com.knightboost.lancet.api.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

@Weaver
public class DisplayDismissHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mayCreateSuper lets the weaver add onDismiss to a Displayable class that does not declare
     * it, and Scope.LEAF limits weaving to the most derived implementing classes.
     */
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDismiss")
    @ImplementedInterface(value = "com.app.lib.display.core.Displayable",scope = Scope.LEAF)
    public void onDialogDismiss(DialogInterface dialog){
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32094,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45530);
        DisplayManager.closeDisplay((Displayable) b.a());
        com.knightboost.lancet.api.a.e();
        AppMethodBeat.o(45530);
    }

    /**
     * Same closing step for Displayable views when they leave their window, since a view has no
     * onDismiss.
     */
    @Insert(mayCreateSuper = true)
    @TargetMethod(methodName = "onDetachedFromWindow")
    @ImplementedInterface(value = "com.app.lib.display.core.Displayable",scope = Scope.LEAF)
    public void onViewDetached(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32095, new Class[0],
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(45536);
        DisplayManager.closeDisplay((Displayable) b.a());
        com.knightboost.lancet.api.a.e();
        AppMethodBeat.o(45536);
    }
}
