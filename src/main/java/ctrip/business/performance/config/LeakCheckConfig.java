/*
 * Holds the leak-check settings: two delays and two on/off switches for dump and trace. Only
 * LeakCheckConfigBuilder.build() can create an instance, because the constructor is private. The
 * constructor copies the four builder values once, and the getters return them unchanged.
 */
package ctrip.business.performance.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Memory LeakCheckConfig.
 */
public class LeakCheckConfig {

    /**
     * 检查开始的延迟时间。
     */
    private final long startDelay;

    /**
     * 检查结束的延迟时间。
     */
    private final long endDelay;

    /**
     * 是否启用dump。
     */
    private final boolean dumpEnabled;

    /**
     * 是否启用trace。
     */
    private final boolean traceEnabled;

    public long getEndDelay() {
        return endDelay;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public boolean isDumpEnabled() {
        return dumpEnabled;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    /**
     * Being private, this constructor can be reached only from build(). The AppMethodBeat.i and
     * AppMethodBeat.o calls share one id and bracket the body for Matrix tracing.
     */
    private LeakCheckConfig(LeakCheckConfigBuilder builder) {
        AppMethodBeat.i(130528);
        startDelay = builder.startDelay;
        endDelay = builder.endDelay;
        dumpEnabled = builder.dumpEnabled;
        traceEnabled = builder.traceEnabled;
        AppMethodBeat.o(130528);
    }

    /**
     * No field has an initializer, so an unset builder gives delays of 0 and both switches false.
     * No check is made that startDelay is less than endDelay, or that either one is positive.
     */
    public static class LeakCheckConfigBuilder {

        /**
         * @see LeakCheckConfig#startDelay
         */
        private long    startDelay;

        /**
         * @see LeakCheckConfig#endDelay
         */
        private long    endDelay;

        /**
         * @see LeakCheckConfig#dumpEnabled
         */
        private boolean dumpEnabled;

        /**
         * @see LeakCheckConfig#traceEnabled
         */
        private boolean traceEnabled;

        /**
         * Each call returns a new instance that copies the builder state at that moment.
         */
        public LeakCheckConfig build() {
            AppMethodBeat.i(130519);
            LeakCheckConfig config = new LeakCheckConfig(this);
            AppMethodBeat.o(130519);
            return config;
        }

        /**
         * The dump and trace switches are independent, and either, both or neither may be on.
         */
        public LeakCheckConfigBuilder setDumpEnabled(boolean dumpEnabled) {
            this.dumpEnabled = dumpEnabled;
            return this;
        }

        public LeakCheckConfigBuilder setTraceEnabled(boolean traceEnabled) {
            this.traceEnabled = traceEnabled;
            return this;
        }

        public LeakCheckConfigBuilder setEndDelay(long endDelay) {
            this.endDelay = endDelay;
            return this;
        }

        public LeakCheckConfigBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }
    }
}
