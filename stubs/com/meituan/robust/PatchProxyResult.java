// Stand-in for Robust's hot-fix result holder: what PatchProxy.proxy hands back to the caller.
package com.meituan.robust;

public class PatchProxyResult {
    /** True only when a loaded patch ran in place of the original method. */
    public boolean isSupported;
    /** The patched method's return value; meaningful only when isSupported is true. */
    public Object result;
}
