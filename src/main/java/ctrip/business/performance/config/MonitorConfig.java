/*
 * Combines the separate configs with an EnvironmentCallback into a single monitoring
 * configuration. MonitorConfigBuilder collects the parts, and build() insists that a callback is
 * set before the private constructor copies all seven references. Afterwards the config getters
 * return those references as stored. getMetrics() and getEnvironmentName() call the callback again
 * on every call and keep nothing between calls.
 */
package ctrip.business.performance.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * 性能监控配置.
 */
public class MonitorConfig {

    /**
     * 泄露检测配置.
     */
    private final LeakCheckConfig           leakConfig;

    /**
     * session相关配置.
     */
    private final SessionConfig             sessionConfig;

    /**
     * 内存检测配置.
     */
    private final CTMonitorMemoryConfig     memoryConfig;

    /**
     * 内存检测配置V2.
     */
    private final CTMonitorMemoryConfigV2   memoryConfigV2;

    /**
     * 采样配置.
     */
    private final SamplingConfig            samplingConfig;

    /**
     * 排除配置.
     */
    private final ExcludeConfig             excludeConfig;

    /**
     * 配置数据采集数据回调.
     */
    private final EnvironmentCallback       callback;


    /**
     * Like the other config getters, this returns null if the matching builder setter was never
     * called. Only the callback is required by build().
     */
    public LeakCheckConfig getLeakConfig() {
        return leakConfig;
    }

    /**
     * The callback is asked afresh on each call, so two calls can return different maps. The map
     * is returned exactly as the callback gave it.
     */
    public Map<String, Object> getMetrics() {
        AppMethodBeat.i(130613);
        Map<String, Object> map = callback.getMetrics();
        AppMethodBeat.o(130613);
        return map;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    /**
     * Delegates to the callback on every call, with no caching. The non-null callback checked in
     * build() makes this call possible.
     */
    public String getEnvironmentName() {
        AppMethodBeat.i(130619);
        String environmentName = callback.getEnvironmentName();
        AppMethodBeat.o(130619);
        return environmentName;
    }

    public CTMonitorMemoryConfig getMemoryConfig() {
        return memoryConfig;
    }

    public CTMonitorMemoryConfigV2 getMemoryConfigV2() {
        return memoryConfigV2;
    }

    public ExcludeConfig getExcludeConfig() {
        return excludeConfig;
    }

    public SamplingConfig getSamplingConfig() { return samplingConfig; }

    /**
     * Private, so build() and its callback check are the only way in. Sub-configs are copied by
     * reference, not rebuilt.
     */
    private MonitorConfig(MonitorConfigBuilder builder) {
        AppMethodBeat.i(130598);
        leakConfig = builder.leakConfig;
        sessionConfig = builder.sessionConfig;
        callback = builder.callback;
        memoryConfig = builder.memoryConfig;
        memoryConfigV2 = builder.memoryConfigV2;
        samplingConfig = builder.samplingConfig;
        excludeConfig = builder.excludeConfig;
        AppMethodBeat.o(130598);
    }

    /**
     * All seven fields start null. setCallback must be called before build(), and the other
     * setters are optional.
     */
    public static class MonitorConfigBuilder {

        private LeakCheckConfig        leakConfig;

        private SessionConfig          sessionConfig;

        private CTMonitorMemoryConfig  memoryConfig;

        private CTMonitorMemoryConfigV2  memoryConfigV2;

        private SamplingConfig         samplingConfig;

        private ExcludeConfig          excludeConfig;

        private EnvironmentCallback    callback;



        /**
         * Of all the parts, only the callback is checked, because getMetrics and
         * getEnvironmentName call it directly.
         */
        public MonitorConfig build() {
            AppMethodBeat.i(130564);
            if (callback == null) {
                // The exception is built and AppMethodIBeat.o is called before the throw, so the
                // Matrix trace exit stays paired with the entry at the top of the method even on
                // this failure path.
                NullPointerException exception = new NullPointerException("env callback is null");
                AppMethodBeat.o(130564);
                throw exception;
            }
            MonitorConfig config = new MonitorConfig(this);
            AppMethodBeat.o(130564);
            return config;
        }

        public MonitorConfigBuilder setLeakConfig(LeakCheckConfig leakConfig) {
            this.leakConfig = leakConfig;
            return this;
        }

        public MonitorConfigBuilder setCallback(EnvironmentCallback callback) {
            this.callback = callback;
            return this;
        }

        public MonitorConfigBuilder setSessionConfig(SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
            return this;
        }

        public MonitorConfigBuilder setMemoryConfig(CTMonitorMemoryConfig memoryConfig) {
            this.memoryConfig = memoryConfig;
            return this;
        }

        public MonitorConfigBuilder setMemoryConfigV2(CTMonitorMemoryConfigV2 memoryConfigV2) {
            this.memoryConfigV2 = memoryConfigV2;
            return this;
        }

        public MonitorConfigBuilder setExcludeConfig(ExcludeConfig excludeConfig) {
            this.excludeConfig = excludeConfig;
            return this;
        }

        public MonitorConfigBuilder setSamplingConfig(SamplingConfig samplingConfig) {
            this.samplingConfig = samplingConfig;
            return this;
        }
    }

    /**
     * Supplies live values to MonitorConfig. Both methods are called through every getMetrics or
     * getEnvironmentName call, and the results are never stored.
     */
    public interface EnvironmentCallback {

        Map<String, Object> getMetrics();

        String getEnvironmentName();
    }
}
