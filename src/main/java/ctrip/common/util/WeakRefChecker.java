package ctrip.common.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class WeakRefChecker {
    public static boolean isReferenceAlive(WeakReference weakReference) {
        boolean z;
        AppMethodBeat.i(106349);
        // False for a null reference or a cleared referent. A true result can become stale at
        // once, because the collector may clear it.
        if (weakReference == null || weakReference.get() == null) {
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(106349);
        return z;
    }
}
