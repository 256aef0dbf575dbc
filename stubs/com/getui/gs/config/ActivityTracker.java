// Stand-in for the Getui GS (user data) SDK: config.ActivityTracker; foreground time is not reported anywhere here.
package com.getui.gs.config;

public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }

    public static void onTimer() {
    }
}
