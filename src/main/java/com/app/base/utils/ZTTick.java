/*
 * Times nested steps for each thread. start pushes a name and its start time, and end pops the
 * newest entry and logs how many ms it took, so nested steps must end in the reverse order they
 * started.
 */
package com.app.base.utils;

import android.os.SystemClock;
import android.util.Log;

import com.app.base.config.ZTConfig;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Times nested start-up steps: start(name) ... end() logs how long the step took (debug builds).
 */
public class ZTTick {

    private static final String TAG = "ZTTick";
    private static final ThreadLocal<Deque<Object[]>> STACK = new ThreadLocal<Deque<Object[]>>() {
        @Override
        protected Deque<Object[]> initialValue() {
            return new ArrayDeque<>();
        }
    };

    public static void start(String name) {
        STACK.get().push(new Object[]{name, SystemClock.elapsedRealtime()});
    }

    public static void end() {
        // An end with no matching start finds an empty stack and does nothing.
        Object[] step = STACK.get().poll();
        if (step != null && ZTConfig.isDebug) {
            long cost = SystemClock.elapsedRealtime() - (Long) step[1];
            Log.d(TAG, step[0] + " cost " + cost + "ms");
        }
    }
}
