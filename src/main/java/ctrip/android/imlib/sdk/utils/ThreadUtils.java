package ctrip.android.imlib.sdk.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the IM SDK: connection work runs one task at a time on its own thread; conversation
 * work and message loading each run one task at a time on their own thread, so their database
 * updates keep their order; network requests and other work run on shared pools.
 */
public class ThreadUtils {
    private static final ExecutorService tcpExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService covExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService loadMsgExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService networkExecutor = Executors.newCachedThreadPool();
    private static final ExecutorService workExecutor = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void tcpWork(Runnable runnable) {
        tcpExecutor.execute(runnable);
    }

    public static void threadWork(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    public static void getCovWork(Runnable runnable) {
        covExecutor.execute(runnable);
    }

    public static void getLoadMsgWork(Runnable runnable) {
        loadMsgExecutor.execute(runnable);
    }

    public static void runOnNetwork(Runnable runnable) {
        networkExecutor.execute(runnable);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        ctrip.foundation.util.threadUtils.ThreadUtils.runOnUiThread(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        ctrip.foundation.util.threadUtils.ThreadUtils.runOnUiThread(runnable, delayMillis);
    }
}
