/*
 * Holds the sampling settings: a timeout in milliseconds, a maximum count and an enabled flag.
 * Values are set on SamplingConfigBuilder and copied once by the constructor when build() runs.
 * The getters then return them unchanged.
 */
package ctrip.business.performance.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 采样配置.
 */
public class SamplingConfig {

    /**
     * 默认采样时间.
     */
    private final long timeoutMs;

    /**
     * 最大尝试次数.
     */
    private final int maxCount;

    /**
     * Has no comment of its own. It is read through isEnabled() and defaults to false in the
     * builder.
     */
    private final boolean enabled;

    /**
     * Public, but it expects a builder; passing null throws NullPointerException on the first
     * read.
     */
    public SamplingConfig(SamplingConfigBuilder builder) {
        AppMethodBeat.i(131004);
        timeoutMs = builder.timeoutMs;
        maxCount = builder.maxCount;
        enabled = builder.enabled;
        AppMethodBeat.o(131004);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Defaults are timeoutMs = 2 * 1000 = 2000, maxCount = 3 and enabled = false. A config built
     * with no setter calls is therefore switched off.
     */
    public static class SamplingConfigBuilder {

        /**
         * @see SamplingConfig#timeoutMs
         */
        private long    timeoutMs = 2 * 1000;

        /**
         * @see SamplingConfig#maxCount
         */
        private int     maxCount  = 3;

        /**
         * @see SamplingConfig#enabled
         */
        private boolean enabled   = false;

        /**
         * Each call returns a new snapshot; setters are not range-checked, so 0 or negative values
         * go through unchanged.
         */
        public SamplingConfig build() {
            AppMethodBeat.i(130987);
            SamplingConfig config = new SamplingConfig(this);
            AppMethodBeat.o(130987);
            return config;
        }

        public SamplingConfigBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public SamplingConfigBuilder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public SamplingConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
