/*
 * Reports whether a weak reference exists and its referent is not yet cleared; a true answer can
 * go stale once the referent is collected.
 */
package ctrip.common.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class WeakRefChecker {
    public static boolean isReferenceAlive(WeakReference weakReference) {
        boolean alive;
        AppMethodBeat.i(106349);
        if (weakReference == null || weakReference.get() == null) {
            alive = false;
        } else {
            alive = true;
        }
        AppMethodBeat.o(106349);
        return alive;
    }
}
