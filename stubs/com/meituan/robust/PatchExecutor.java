// Stand-in for Robust's patch loader class: the installers only use it to find the class loader
// that holds the Robust runtime (PatchExecutor.class.getClassLoader()).
package com.meituan.robust;

public final class PatchExecutor {
    private PatchExecutor() {
    }
}
