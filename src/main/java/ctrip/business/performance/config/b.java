package ctrip.business.performance.config;

import java.util.Map;

/**
 * The monitor settings as the init task builds them: the block settings, the hitch settings and the app's
 * provider of metrics and environment; built into a MonitorConfig.
 */
public class b {

    public static Builder b_2() {
        return new Builder();
    }

    /** The app's provider: b() the metrics added to each report, a() the environment name. */
    public interface c {
        Map<String, Object> b();

        String a();
    }

    public static class Builder {
        private final MonitorConfig.MonitorConfigBuilder builder = new MonitorConfig.MonitorConfigBuilder();

        public Builder i(LeakCheckConfig leakConfig) {
            builder.setLeakConfig(leakConfig);
            return this;
        }

        public Builder k(SessionConfig sessionConfig) {
            builder.setSessionConfig(sessionConfig);
            return this;
        }

        public Builder j(final c provider) {
            builder.setCallback(new MonitorConfig.EnvironmentCallback() {
                @Override
                public Map<String, Object> getMetrics() {
                    return provider.b();
                }

                @Override
                public String getEnvironmentName() {
                    return provider.a();
                }
            });
            return this;
        }

        public MonitorConfig h() {
            return builder.build();
        }
    }
}
