/*
 * Sets up Matrix tracing of main-thread blocks and ANRs, and sends what it finds through a
 * BlockReporter. The constructor decides which optional traces are allowed. start then runs three
 * steps in order: it prepares the ANR directory and report storage, builds and starts the Matrix
 * TracePlugin with a plugin listener bound to the reporter, and passes any ANR saved in
 * MonitorCache to that same reporter. stop looks the TracePlugin up from the Matrix instance, so
 * start must have run first.
 */
package ctrip.business.performance;

import android.app.Application;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.util.MatrixLog;
import com.tencent.mrs.plugin.IDynamicConfig;

import ctrip.business.performance.config.LeakCheckConfig;
import ctrip.business.performance.data.BlockReporter;
import ctrip.business.performance.data.MonitorCache;
import ctrip.business.performance.matrix.CTMonitorMatrixLog;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BlockMonitorModule implements MonitorModule {
    private static final String TAG = "CTMonitorBlockModule";
    /**
     * Both flags start true and are cleared together when PerformanceReporter.shouldDisableTrace()
     * returns true; initMatrix reads them to decide whether signal-based ANR tracing and
     * touch-event tracing are switched on.
     */
    private boolean touchTraceEnabled;
    private boolean anrTraceEnabled;

    private final LeakCheckConfig config;

    public BlockMonitorModule(LeakCheckConfig config) {
        AppMethodBeat.i(128639);
        this.touchTraceEnabled = true;
        this.anrTraceEnabled = true;
        this.config = config;
        // Installed in the constructor, before start builds Matrix, so Matrix log output during
        // initialization goes through CTMonitorMatrixLog.
        MatrixLog.setMatrixLogImp(new CTMonitorMatrixLog());
        if (PerformanceReporter.shouldDisableTrace()) {
            anrTraceEnabled = false;
            touchTraceEnabled = false;
        }
        AppMethodBeat.o(128639);
    }

    private void initMatrix(BlockReporter reporter) {
        AppMethodBeat.i(128691);
        Application application = MonitorUtils.getApplication();
        Matrix.Builder builder = new Matrix.Builder(application); // build matrix
        // The same reporter is later given the cached system ANR in reportReservedAnr, so both
        // paths report through one object.
        builder.pluginListener(new ctrip.business.performance.matrix.CTMonitorPluginListener(application, reporter)); // add general pluginListener

        TraceConfig.Builder traceBuilder = new TraceConfig.Builder()
                .enableAppMethodBeat(true)
                .dynamicConfig(new IDynamicConfig() {
                    @Override
                    public int get(String s, int i) {
                        AppMethodBeat.i(128620);
                        if (ExptEnum.clicfg_matrix_trace_evil_method_threshold.name().equals(s)) {
                            int res = (int) config.getStartDelay();
                            AppMethodBeat.o(128620);
                            return res;
                        }
                        AppMethodBeat.o(128620);
                        return i;
                    }

                    @Override
                    public float get(String s, float f) {
                        return f;
                    }

                    @Override
                    public long get(String s, long l) {
                        return l;
                    }

                    @Override
                    public String get(String s, String s1) {
                        return s1;
                    }

                    @Override
                    public boolean get(String s, boolean b) {
                        return b;
                    }
                })
                .isDevEnv(MonitorUtils.isTestEnv());
        traceBuilder.enableEvilMethodTrace(true);
        traceBuilder.looperPrinterStackStyle(1);

        // The trace file lies inside ANR_DIR, which ensureDirectories creates before this runs.
        if (anrTraceEnabled) {
            traceBuilder.enableSignalAnrTrace(true);
            traceBuilder.anrTracePath(MonitorConstants.ANR_TRACE_FILE);
        }
        if (touchTraceEnabled) {
            traceBuilder.enableTouchEventTrace(true);
        }
        traceBuilder.enableIdleHandlerTrace(true);
        LogUtil.e("CTMonitor", " enableBlockTouch " + touchTraceEnabled + " enableAnrSystem " + anrTraceEnabled);
        // The plugin is registered through Matrix.init before it is started, and stop later
        // fetches it by class from the Matrix instance.
        TracePlugin plugin = new TracePlugin(traceBuilder.build());
        Matrix.init(builder.plugin(plugin).build());
        plugin.start();
        AppMethodBeat.o(128691);
    }

    private void ensureDirectories() {
        AppMethodBeat.i(128665);
        // A failed mkdirs does not stop start: it is logged and sent as a mkdirFail event with the
        // path, and initStorage still runs.
        File dir = new File(MonitorConstants.ANR_DIR);
        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            LogUtil.d("CTMonitor", "apm mkdirs: " + created);
            if (!created) {
                Map<String, Object> fields = new HashMap<>();
                fields.put("path", MonitorConstants.ANR_DIR);
                PerformanceReporter.logEvent("mkdirFail", fields);
            }
        }
        PerformanceReporter.initStorage();
        AppMethodBeat.o(128665);
    }

    private void reportReservedAnr(BlockReporter reporter) {
        AppMethodBeat.i(128650);
        // An ANR kept under this cache key is reported once, with the current time and the false
        // flag, and then removed so a later start does not report it again.
        if (MonitorCache.contains(MonitorConstants.TAG_SYSTEM_ANR_CACHE)) {
            LogUtil.e(TAG, "report reserve anr info");
            reporter.report(MonitorCache.get(MonitorConstants.TAG_SYSTEM_ANR_CACHE), System.currentTimeMillis(), false);
            MonitorCache.remove(MonitorConstants.TAG_SYSTEM_ANR_CACHE);
        }
        AppMethodBeat.o(128650);
    }

    @Override
    public void start() {
        AppMethodBeat.i(128643);
        LogUtil.e(TAG, "start");
        // Directories come first because the ANR trace path set up in initMatrix points into
        // ANR_DIR.
        this.ensureDirectories();

        BlockReporter reporter = new BlockReporter(config.isTraceEnabled(), config.isDumpEnabled());
        this.initMatrix(reporter);
        this.reportReservedAnr(reporter);
        AppMethodBeat.o(128643);
    }

    @Override
    public void stop() {
        AppMethodBeat.i(128698);
        // Retrieves the TracePlugin that initMatrix registered, which requires the Matrix instance
        // from an earlier start.
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        plugin.stop();
        AppMethodBeat.o(128698);
    }
}
