// Stand-in for Robust's patch manifest: a patch jar's PatchesInfoImpl lists the classes it fixes.
package com.meituan.robust;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
