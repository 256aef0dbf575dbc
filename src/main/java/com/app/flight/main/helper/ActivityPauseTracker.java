/*
 * Keeps the last pause time, in milliseconds, for each Activity in a weak map and reports whether
 * more than a given interval has passed since then; it also checks a date string against server
 * time. Callers record a pause with recordPause and later ask hasExpired, which restarts the timer
 * once it returns true. The map is static but only the private constructor creates it, so
 * getInstance must run once before recordPause or hasExpired. Each method first asks Robust's
 * PatchProxy whether a patch replaces it, and AppMethodBeat calls mark method entry and exit for
 * Matrix tracing.
 */
package com.app.flight.main.helper;

import android.app.Activity;

import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.WeakHashMap;

public class ActivityPauseTracker {
    private static ActivityPauseTracker instance;
    /**
     * Weak keys let an entry disappear once its Activity is garbage collected, after which that
     * Activity reads as never paused.
     */
    public static WeakHashMap<Activity, Long> pauseTimes;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityPauseTracker() {
        AppMethodBeat.i(42476);
        // A new instance replaces the map and drops every recorded pause, but getInstance builds
        // only one instance.
        pauseTimes = new WeakHashMap<>();
        AppMethodBeat.o(42476);
    }

    public static void recordPause(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 28993, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42486);
        // A later call for the same Activity overwrites the earlier time.
        pauseTimes.put(activity, Long.valueOf(System.currentTimeMillis()));
        AppMethodBeat.o(42486);
    }

    /**
     * Returns true only when the date in dateStr falls before today's date taken from server time.
     */
    public static boolean isBeforeToday(String dateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 28992, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(42482);
        // Empty input gives false. Otherwise server time, built with a yyyy-MM-dd pattern, minus
        // dateStr's time in millis must be positive, so a dateStr on that day or later also gives
        // false.
        if (StringUtil.strIsEmpty(dateStr)) {
            AppMethodBeat.o(42482);
            return false;
        } else if (DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd").getTimeInMillis() - DateUtil.strToCalendar(dateStr).getTimeInMillis() <= 0) {
            AppMethodBeat.o(42482);
            return false;
        } else {
            AppMethodBeat.o(42482);
            return true;
        }
    }

    public static ActivityPauseTracker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28991, new Class[0], ActivityPauseTracker.class);
        if (result.isSupported) {
            return (ActivityPauseTracker) result.result;
        }
        AppMethodBeat.i(42471);
        if (instance == null) {
            instance = new ActivityPauseTracker();
        }
        ActivityPauseTracker activityPauseTracker = instance;
        AppMethodBeat.o(42471);
        return activityPauseTracker;
    }

    public static boolean hasExpired(Activity activity, int interval) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(interval)}, null, changeQuickRedirect, true, 28994, new Class[]{Activity.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(42497);
        // A missing entry counts as 0, and 0 means no pause is on record, so the method returns
        // false.
        long longValue = pauseTimes.get(activity) == null ? 0 : pauseTimes.get(activity).longValue();
        if (longValue == 0) {
            AppMethodBeat.o(42497);
            return false;
        }
        // interval is in milliseconds. Example: paused at 1000, now 62000, interval 60000 gives
        // 61000 > 60000, so true; a gap of exactly 60000 would give false.
        boolean expired = System.currentTimeMillis() - longValue > ((long) interval);
        if (expired) {
            // Storing now as the new pause time means the next check must wait a full interval
            // again before it returns true.
            recordPause(activity);
        }
        AppMethodBeat.o(42497);
        return expired;
    }
}
