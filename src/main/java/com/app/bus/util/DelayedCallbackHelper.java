/*
 * Debounces callbacks by key. runDelayed hands a non-empty key, a data object and a callback to a
 * lazily created singleton CallbackScheduler. The scheduler cancels any task still pending for
 * that key and schedules a new one on one shared Timer, to fire one second later. When a task
 * fires, it passes its data to onSuccess and then removes its own map entry, but only if the entry
 * still points at itself. The pendingTasks map is shared by caller threads and the timer thread
 * and is guarded by locking on the map itself.
 */
package com.app.bus.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DelayedCallbackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The scheduler here only ever calls onSuccess, passing on unchanged the data given to
     * runDelayed.
     */
    public interface ResultCallback2 {
        void onSuccess(Object result);

        void onFailed();
    }


    public static class CallbackScheduler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holds the latest scheduled task for each key; every read or write of it happens while
         * holding this map's monitor.
         */
        private Map<String, TimerTask> pendingTasks;

        /**
         * One Timer runs every task on a single background thread, so callbacks run there and not
         * on the caller's thread, and one slow callback delays the ones after it.
         */
        private Timer timer;

        /**
         * volatile lets the unlocked first null check in getInstance see a fully built scheduler.
         */
        private static volatile CallbackScheduler instance = null;

        private CallbackScheduler() {
            AppMethodBeat.i(152665);
            pendingTasks = new HashMap<>();
            timer = new Timer();
            AppMethodBeat.o(152665);
        }

        public static CallbackScheduler getInstance() {
            // When PatchProxy reports isSupported, its result replaces the body; the same guard
            // opens each method below except the constructor, and each exit path pairs
            // AppMethodBeat.i with .o using the same number.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16804, new Class[0], CallbackScheduler.class);
            if (proxy.isSupported) {
                return (CallbackScheduler) proxy.result;
            }
            AppMethodBeat.i(152672);
            if (instance == null) {
                synchronized (CallbackScheduler.class) {
                    if (instance == null) {
                        instance = new CallbackScheduler();
                    }
                }
            }
            CallbackScheduler callbackScheduler = instance;
            AppMethodBeat.o(152672);
            return callbackScheduler;
        }

        public void replaceAndSchedule(String key, Object data, ResultCallback2 resultCallback2) {
            if (PatchProxy.proxy(new Object[]{key, data, resultCallback2}, this, changeQuickRedirect, false, 16805, new Class[]{String.class, Object.class, ResultCallback2.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(152675);
            // A newer request for the same key cancels the pending one
            synchronized (pendingTasks) {
                // cancel stops a task that has not run yet; a task already running is not
                // interrupted, and its own cleanup then finds another entry or none and leaves the
                // map alone.
                if (pendingTasks.containsKey(key)) {
                    pendingTasks.get(key).cancel();
                    pendingTasks.remove(key);
                }
                scheduleTask(key, data, resultCallback2);
            }
            AppMethodBeat.o(152675);
        }

        /**
         * Must be called with pendingTasks locked, as replaceAndSchedule does, since the put below
         * takes no lock of its own.
         */
        private void scheduleTask(String key, Object data, ResultCallback2 resultCallback2) {
            if (PatchProxy.proxy(new Object[]{key, data, resultCallback2}, this, changeQuickRedirect, false, 16806, new Class[]{String.class, Object.class, ResultCallback2.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(152684);
            TimerTask task = new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16807, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(157789);
                    ResultCallback2 callback = resultCallback2;
                    // A null callback is allowed: the task still fires and clears its map entry.
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    synchronized (CallbackScheduler.this.pendingTasks) {
                        // The identity check protects a newer task: if task T1 for key "a" is
                        // running while replaceAndSchedule has already stored T2, the map holds
                        // T2, so T1 leaves it in place.
                        if (CallbackScheduler.this.pendingTasks.get(key) == this) {
                            CallbackScheduler.this.pendingTasks.remove(key);
                        }
                    }
                    AppMethodBeat.o(157789);
                }
            };
            this.pendingTasks.put(key, task);
            // The one-second delay is fixed. For example, three calls with the same key 300 ms
            // apart fire only the third call's callback, 1000 ms after that call.
            this.timer.schedule(task, 1000L);
            AppMethodBeat.o(152684);
        }
    }

    public static void runDelayed(String key, Object data, ResultCallback2 resultCallback2) {
        if (PatchProxy.proxy(new Object[]{key, data, resultCallback2}, null, changeQuickRedirect, true, 16803, new Class[]{String.class, Object.class, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(169159);
        // A null or empty key is ignored and its callback is never invoked.
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(169159);
        } else {
            CallbackScheduler.getInstance().replaceAndSchedule(key, data, resultCallback2);
            AppMethodBeat.o(169159);
        }
    }
}
