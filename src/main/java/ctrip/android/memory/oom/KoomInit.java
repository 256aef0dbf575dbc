/*
 * Watches Java heap use with a timer task that reschedules itself. initJavaLeak starts it at most
 * once per process, guarded by a static flag under the class lock. init only logs and schedules
 * nothing, so checks run only after initJavaLeak is called.
 */
package ctrip.android.memory.oom;

import android.app.Application;
import android.util.Log;

import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory watch: every minute the Java heap use is checked, and a use above 85% of the limit is
 * logged and recorded.
 */
public class KoomInit {
    private static final String TAG = "KoomInit";
    /**
     * Both the first check and each repeat wait this 60 000 ms.
     */
    private static final long CHECK_INTERVAL = 60 * 1000L;
    private static final float THRESHOLD = 0.85f;
    private static boolean started = false;

    public static void init(Application application) {
        Log.d(TAG, "memory watch ready");
    }

    /**
     * Starts the periodic heap check (once).
     */
    public static synchronized void initJavaLeak() {
        if (started) {
            return;
        }
        started = true;
        ThreadUtils.runOnTimerThread(new Runnable() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                long used = runtime.totalMemory() - runtime.freeMemory();
                // Used bytes are divided by the heap limit, not the current heap size. For
                // example, 220 MB used of a 256 MB limit gives about 0.86, which is above
                // THRESHOLD.
                float ratio = used * 1f / runtime.maxMemory();
                if (ratio > THRESHOLD) {
                    Log.w(TAG, "java heap use high: " + ratio);
                    Map<String, Object> map = new HashMap<>();
                    map.put("used", used);
                    map.put("max", runtime.maxMemory());
                    UBTLogUtil.logMetric("o_memory_java_heap_high", ratio, map);
                }
                // The task posts itself again after every run, high or not, and no method here
                // stops it.
                ThreadUtils.runOnTimerThread(this, CHECK_INTERVAL);
            }
        }, CHECK_INTERVAL);
    }
}
