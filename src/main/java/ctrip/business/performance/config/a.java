package ctrip.business.performance.config;

/**
 * The block and ANR settings as the init task builds them: the ANR time, the block threshold and whether
 * ANRs and blocks are reported; built into a LeakCheckConfig.
 */
public class a {

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final LeakCheckConfig.LeakCheckConfigBuilder builder = new LeakCheckConfig.LeakCheckConfigBuilder();

        /** The ANR time, in ms. */
        public Builder h(long anrMillis) {
            builder.setEndDelay(anrMillis);
            return this;
        }

        /** The time above which a main-thread message counts as a block, in ms. */
        public Builder i(long blockThresholdMillis) {
            builder.setStartDelay(blockThresholdMillis);
            return this;
        }

        /** Whether ANRs are reported (with their trace). */
        public Builder f(boolean reportAnr) {
            builder.setTraceEnabled(reportAnr);
            return this;
        }

        /** Whether blocks are reported (with their stack dump). */
        public Builder g(boolean reportBlock) {
            builder.setDumpEnabled(reportBlock);
            return this;
        }

        public LeakCheckConfig e() {
            return builder.build();
        }
    }
}
