package com.app.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delayed main-thread work grouped by tag, so an owner can cancel all of its pending runnables.
 */
public class HandlerManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Runnable>> TAGGED = new HashMap<>();

    public static void postOnUiThreadDelayed(String tag, Runnable runnable, long delayMillis) {
        synchronized (TAGGED) {
            List<Runnable> list = TAGGED.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                TAGGED.put(tag, list);
            }
            list.add(runnable);
        }
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Removes every runnable still pending under the tag. */
    public static void onTagDestroy(String tag) {
        List<Runnable> list;
        synchronized (TAGGED) {
            list = TAGGED.remove(tag);
        }
        if (list != null) {
            for (Runnable r : list) {
                MAIN.removeCallbacks(r);
            }
        }
    }
}
