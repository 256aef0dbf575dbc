// Stand-in for Robust's patch manifest entry: which app class a patch class redirects.
package com.meituan.robust;

public class PatchedClassInfo {
    /** The app class whose changeQuickRedirect field receives the patch. */
    public String patchedClassName;
    /** The patch class (a ChangeQuickRedirect) to instantiate. */
    public String patchClassName;
}
