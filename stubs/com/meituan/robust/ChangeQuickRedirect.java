// Stand-in for Robust's hot-fix redirect type: the object a patch would store in a class's
// static changeQuickRedirect field. Nothing in this build implements it, so no patch is loaded.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** True when the patch replaces the method named by methodKey. */
    boolean isSupport(String methodKey, Object[] args);

    /** Runs the patched method and returns its result (null for void). */
    Object accessDispatch(String methodKey, Object[] args);
}
