package com.app.lib.display.hook;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch redirect shared by the display lifecycle hook classes (the dismiss and detach hooks
 * woven into each Displayable), so one patch covers them all.
 */
public class DisplayLifecycleHook {
    public static ChangeQuickRedirect changeQuickRedirect;
}
