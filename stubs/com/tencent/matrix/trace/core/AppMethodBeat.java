// Stand-in for Matrix's method tracer: method tracing is off, so every hook is a no-op.
package com.tencent.matrix.trace.core;

import android.app.Activity;

public final class AppMethodBeat {
    private AppMethodBeat() {
    }

    /** Method entry. */
    public static void i(int methodId) {
    }

    /** Method exit (called on every return path). */
    public static void o(int methodId) {
    }

    /** Activity window focus change. */
    public static void at(Activity activity, boolean hasFocus) {
    }
}
