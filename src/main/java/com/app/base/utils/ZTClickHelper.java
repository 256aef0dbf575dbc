package com.app.base.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a view's tap counts only if its last counted tap is older than the
 * interval (500 ms unless given).
 */
public class ZTClickHelper {

    private static final long DEFAULT_INTERVAL = 500L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    public static boolean isValidClick(View view) {
        return isValidClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isValidClick(View view, long interval) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < interval) {
            return false;
        }
        LAST_CLICK.put(view, now);
        return true;
    }
}
