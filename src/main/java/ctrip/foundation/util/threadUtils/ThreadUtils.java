/*
 * Routes Runnables to four places: the main looper through a lazily made Handler, a fixed pool
 * sized to the CPU count but at least two threads, a cached pool that grows on demand for blocking
 * IO, and one lazily started HandlerThread for timed work. Both handlers are made once under the
 * class lock with double-checked locking, so any thread may be the first caller. Delayed
 * background work waits on the main looper and only then enters the pool.
 */
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread, a background pool, an IO pool or a timer thread.
 */
public class ThreadUtils {
    /**
     * volatile so a thread that sees it non-null also sees the fully built Handler; it is set only
     * in getMainHandler.
     */
    private static volatile Handler mainHandler;
    private static volatile Handler timerHandler;
    /**
     * Sized max(2, cores): eight cores give eight threads, and a single core still gets two.
     */
    private static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is queued.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        // Always posts, even when called on the main thread, so the runnable never runs inline.
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallback(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable, long delayMillis) {
        // The delay is counted on the main looper, so a busy main thread pushes the start back.
        getMainHandler().postDelayed(() -> backgroundExecutor.execute(runnable), delayMillis);
    }

    public static void runOnIOThread(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    public static void runOnTimerThread(Runnable runnable) {
        runOnTimerThread(runnable, 0);
    }

    public static void runOnTimerThread(Runnable runnable, long delayMillis) {
        if (timerHandler == null) {
            synchronized (ThreadUtils.class) {
                if (timerHandler == null) {
                    // getLooper waits until the started thread has its looper, so the Handler is
                    // bound to that thread.
                    HandlerThread thread = new HandlerThread("timer-thread");
                    thread.start();
                    timerHandler = new Handler(thread.getLooper());
                }
            }
        }
        timerHandler.postDelayed(runnable, delayMillis);
    }

    public static String getStackTraceString(StackTraceElement[] elements) {
        StringBuilder builder = new StringBuilder();
        // null gives an empty string; each frame ends with a newline.
        if (elements != null) {
            for (StackTraceElement element : elements) {
                builder.append(element.toString()).append('\n');
            }
        }
        return builder.toString();
    }
}
