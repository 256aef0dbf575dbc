package ctrip.android.basebusiness.utils;

import ctrip.foundation.util.LogUtil;

/**
 * Times a step on the current thread: start names it, end logs how long it took.
 */
public class Tick {
    private static final ThreadLocal<String> name = new ThreadLocal<>();
    private static final ThreadLocal<Long> startTime = new ThreadLocal<>();

    public static void start(String step) {
        name.set(step);
        startTime.set(System.nanoTime());
    }

    public static void end() {
        Long start = startTime.get();
        if (start != null) {
            LogUtil.d("Tick", name.get() + " took " + (System.nanoTime() - start) / 1000000 + " ms");
            startTime.remove();
            name.remove();
        }
    }
}
