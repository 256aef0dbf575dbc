/*
 * Runs one background timer that, after a 3 second delay and then every 5 seconds, flushes run
 * records, flushes the data cache and updates page timing, in that order. An atomic flag makes
 * start idempotent, so only the first call creates the timer. Each step catches and logs its own
 * errors, so one failing step neither skips the later steps nor cancels the timer.
 */
package com.getui.gs.session;

import com.getui.gs.data.cache.CacheFlusher;
import com.getui.gs.config.ActivityTracker;
import com.getui.gs.util.DebugLog;
import com.getui.gs.util.log.LogManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Session计时器负责flush数据等
 *
 */
public final class SessionTimer {

    private static Timer timer;
    private static final AtomicBoolean started;

    static {
        AppMethodBeat.i(111409);
        started = new AtomicBoolean(false);
        AppMethodBeat.o(111409);
    }

    public static void start() {
        AppMethodBeat.i(111392);
        // getAndSet returns the previous value, so only the first caller sees false and goes on;
        // nothing in this class clears the flag, so the timer is created once per process.
        if (started.getAndSet(true)) {
            AppMethodBeat.o(111392);
            return;
        }

        timer = new Timer();
        // The task runs on the Timer's own thread; at a fixed rate, a delayed run is followed by
        // catch-up runs to hold the 5000 ms period.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AppMethodBeat.i(113333);
                flushActiveData();
                flushCache();
                trackActivity();
                AppMethodBeat.o(113333);
            }
        }, 3000L, 5000L);

        DebugLog.debug("session timer start");
        AppMethodBeat.o(111392);
    }

    /**
     * 执行一次数据上报动作
     */
    static void flushActiveData() {
        AppMethodBeat.i(111396);
        try {
            ActiveDataManager.Holder.getInstance().flush();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(111396);
    }

    /**
     * 定期flush缓存
     */
    static void flushCache() {
        AppMethodBeat.i(111400);
        try {
            CacheFlusher.getInstance().flush();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(111400);
    }

    /**
     * 记录页面计时
     *
     */
    static void trackActivity() {
        AppMethodBeat.i(111407);
        try {
            ActivityTracker.onTimer();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(111407);
    }

}
