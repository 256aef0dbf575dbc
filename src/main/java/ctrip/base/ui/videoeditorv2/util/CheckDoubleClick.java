/*
 * One static timestamp is shared by every caller, so a tap on any button within 500 ms of a tap on
 * another one also counts as a repeat.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.os.SystemClock;

/**
 * 防止按钮被连续点击：距上次点击不足500毫秒视为重复点击
 */
public class CheckDoubleClick {
    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call ever sees 0 and is never fast. Every call, fast or not, moves the
        // timestamp forward.
        boolean fast = lastClickTime > 0 && now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
