package ctrip.android.imlib.sdk.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the IM SDK: connection work runs one task at a time on its own thread; other work
 * runs on a shared pool.
 */
public class ThreadUtils {
    private static final ExecutorService tcpExecutor = Executors.newSingleThreadExecutor();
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
}
