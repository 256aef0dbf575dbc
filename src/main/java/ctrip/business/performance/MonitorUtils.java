/*
 * Static helpers that give the monitors one access point to the app context, the Matrix handler
 * thread, environment flags, page info and the configured metrics, plus a listener list created on
 * demand. config must be assigned before getConfigString, getConfigMap or getMonitorInfo run,
 * because each of them dereferences it. The listener methods synchronize on the class, so adds,
 * removes and reads of the list field do not interleave.
 */
package ctrip.business.performance;

import android.app.Application;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.util.MatrixHandlerThread;

import ctrip.android.basebusiness.env.Env;
import ctrip.business.performance.config.MonitorConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorUtils {
    public static boolean enabled = true;
    /**
     * Assigned from outside this class; getConfigString and getConfigMap read it without a null
     * check.
     */
    public static MonitorConfig config;
    /**
     * Stays null until the first addListener call, so getListeners can return null; when it is
     * set, getListeners returns this same list.
     */
    private static List<CTMonitorEventListener> listeners;
    public static boolean testEnvFlag;


    public static String getConfigString() {
        AppMethodBeat.i(128734);
        String string = config.getEnvironmentName();
        AppMethodBeat.o(128734);
        return string;
    }

    public static Application getApplication() {
        AppMethodBeat.i(128737);
        Application application = FoundationContextHolder.getApplication();
        AppMethodBeat.o(128737);
        return application;
    }

    /**
     * OpenUrlMonitor and QuickClickMonitor post their event handling to this handler, so their
     * record lists change only on that handler's thread.
     */
    public static Handler getHandler() {
        AppMethodBeat.i(128742);
        Handler handler = MatrixHandlerThread.getDefaultHandler();
        AppMethodBeat.o(128742);
        return handler;
    }

    public static boolean isAppOnForeground() {
        AppMethodBeat.i(128739);
        boolean res = FoundationContextHolder.isAppOnForeground();
        AppMethodBeat.o(128739);
        return res;
    }

    public static boolean isXlgEnabled() {
        AppMethodBeat.i(128746);
        boolean res = LogUtil.xlgEnabled();
        AppMethodBeat.o(128746);
        return res;
    }

    public static boolean isTestEnv() {
        AppMethodBeat.i(128749);
        boolean res = Env.isTestEnv();
        AppMethodBeat.o(128749);
        return res;
    }

    public static synchronized List<CTMonitorEventListener> getListeners() {
        return listeners;
    }

    public static synchronized void addListener(CTMonitorEventListener listener) {
        AppMethodBeat.i(128723);
        // The list is created on first use and accepts duplicates, so adding one listener twice
        // keeps two entries.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        AppMethodBeat.o(128723);
    }

    public static synchronized void removeListener(CTMonitorEventListener listener) {
        AppMethodBeat.i(128727);
        List<CTMonitorEventListener> list = listeners;
        // Removing before any add does nothing; ArrayList.remove drops only the first matching
        // entry.
        if (list == null) {
            AppMethodBeat.o(128727);
            return;
        }
        list.remove(listener);
        AppMethodBeat.o(128727);
    }

    public static String getPageId() {
        AppMethodBeat.i(128751);
        String pageId = UBTLogPrivateUtil.getFactPageId();
        AppMethodBeat.o(128751);
        return pageId;
    }

    public static Map<String, String> getPageMetaInfo() {
        AppMethodBeat.i(128753);
        Map<String, String> map = UBTLogPrivateUtil.getPageMetaInfo();
        AppMethodBeat.o(128753);
        return map;
    }

    public static String getPackageBuildId() {
        AppMethodBeat.i(128755);
        String res = ctrip.android.basebusiness.env.Package.getPackageBuildID();
        AppMethodBeat.o(128755);
        return res;
    }

    public static String getAbiType2() {
        AppMethodBeat.i(128759);
        String res = FoundationLibConfig.getBaseInfoProvider().getAbiType();
        AppMethodBeat.o(128759);
        return res;
    }

    public static Map<String, Object> getConfigMap() {
        AppMethodBeat.i(128763);
        Map<String, Object> map = config.getMetrics();
        AppMethodBeat.o(128763);
        return map;
    }

    /**
     * Returns a new HashMap, so callers can add fields without touching the map from
     * config.getMetrics(); a null metrics map becomes an empty one.
     */
    public static Map<String, Object> getMonitorInfo() {
        AppMethodBeat.i(128774);
        Map<String, Object> res = getConfigMap();
        if (res == null) {
            res = new HashMap<>();
        } else {
            res = new HashMap<>(res);
        }
        AppMethodBeat.o(128774);
        return res;
    }
}
