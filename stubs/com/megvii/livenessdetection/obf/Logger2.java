// Stand-in for the Megvii liveness detection SDK's logger (obf package): writes to Logcat.
package com.megvii.livenessdetection.obf;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "livenessdetection";

    private Logger2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
