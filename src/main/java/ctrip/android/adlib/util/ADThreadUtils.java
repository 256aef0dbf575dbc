/*
 * Passes each call unchanged to the foundation ThreadUtils; delays are in milliseconds.
 */
package ctrip.android.adlib.util;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Where the ad SDK runs its work.
 */
public class ADThreadUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        ThreadUtils.runOnBackgroundThread(runnable);
    }
}
