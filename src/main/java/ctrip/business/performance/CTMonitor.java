package ctrip.business.performance;

import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.business.performance.config.MonitorConfig;

/**
 * Starts the performance monitors the config asks for (block and ANR, frame hitches, memory, quick
 * clicks, opened URLs) and keeps them by type.
 */
public class CTMonitor {
    private static final Map<String, MonitorModule> modules = new LinkedHashMap<>();

    public static synchronized void init(MonitorConfig config) {
        if (!modules.isEmpty()) {
            return;
        }
        MonitorUtils.config = config;
        if (config.getLeakConfig() != null) {
            modules.put(MonitorConstants.TYPE_BLOCK, new BlockMonitorModule(config.getLeakConfig()));
        }
        if (config.getSessionConfig() != null) {
            modules.put(MonitorConstants.TYPE_HITCH, new HitchMonitor(config.getSessionConfig()));
        }
        if (config.getMemoryConfigV2() != null) {
            modules.put(MonitorConstants.TYPE_MEMORY_V2, new CTMonitorMemoryModuleV2(config.getMemoryConfigV2()));
        }
        if (config.getSamplingConfig() != null) {
            modules.put(MonitorConstants.TYPE_QUICK_CLICK, new QuickClickMonitor(config.getSamplingConfig()));
        }
        if (config.getExcludeConfig() != null) {
            modules.put(MonitorConstants.TYPE_OPEN_URL, new OpenUrlMonitor(config.getExcludeConfig()));
        }
        for (MonitorModule module : modules.values()) {
            module.start();
        }
    }

    /** The running monitor of the type (MonitorConstants.TYPE_*), or null. */
    public static synchronized MonitorModule getModule(String type) {
        return modules.get(type);
    }
}
