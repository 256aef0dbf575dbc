/*
 * Holds shared log tags, report type names, report keys and the on-disk paths for ANR data.
 */
package ctrip.business.performance;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.filestorage.CTFileStorageManager;

public final class MonitorConstants {
    public static final String TAG = "CTMonitor";
    public static final String TAG_HITCH = "CTMonitorHitch";
    public static final String TAG_MATRIX = "CTMonitorMatrix";
    public static final String TAG_DOMAIN = "CTMonitorDomain";
    /**
     * Key under which a system ANR waits in MonitorCache until BlockMonitorModule reports and
     * removes it on start.
     */
    public static final String TAG_SYSTEM_ANR_CACHE = "CTMonitorSystemAnrCache";

    public static final String TYPE_BLOCK = "block";
    public static final String TYPE_HITCH = "hitch";
    public static final String TYPE_MEMORY = "memory";
    public static final String TYPE_MEMORY_V2 = "memoryv2";
    public static final String TYPE_QUICK_CLICK = "quickClick";
    public static final String TYPE_OPEN_URL = "openUrl";
    public static final String TYPE_PAGE_SUMMARY = "pageSummary";
    public static final String MEM_TYPE = "mem";
    public static final String MEM_FREE_TYPE = "mem_free";
    public static final String DISPATCHING_PREFIX = ">>>>> Dispatching";
    public static final String TYPE_ANR_CUSTOM = "anr_custom";
    public static final String STACK_KEY = "stackKey";
    public static final String KEY_BLOCK = "block";
    public static final String KEY_TIME = "time";
    public static final String KEY_COST = "cost";
    public static final String KEY_STACK = "stack";
    public static final String KEY_THREAD_STACK = "threadStack";
    public static final String KEY_USAGE = "usage";
    public static final String KEY_CPU_APP = "cpu_app";

    /**
     * These paths are computed once, when the class is first loaded, from the CTFileStorageManager
     * base path. For a base path P, APM_DIR is P/apm, ANR_DIR is P/apm/anr and ANR_TRACE_FILE is
     * P/apm/anr/trace.txt.
     */
    public static final String APM_DIR;
    public static final String ANR_DIR;
    public static final String ANR_LOG_ZIP;
    public static final String ANR_LOGCAT_FILE;
    public static final String ANR_TRACE_FILE;

    static {
        AppMethodBeat.i(128708);
        APM_DIR = CTFileStorageManager.getInstance().getPath() + "/apm";
        ANR_DIR = APM_DIR + "/anr";
        // The zip sits directly in APM_DIR, one level above ANR_DIR.
        ANR_LOG_ZIP = APM_DIR + "/anr_log.zip";
        ANR_LOGCAT_FILE = ANR_DIR + "/logcat.txt";
        ANR_TRACE_FILE = ANR_DIR + "/trace.txt";
        AppMethodBeat.o(128708);
    }

}
