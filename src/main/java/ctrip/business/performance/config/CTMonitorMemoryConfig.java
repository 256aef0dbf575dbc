/*
 * Holds one fixed set of memory-monitoring thresholds, made through the nested builder. Callers
 * chain setters on CTMonitorMemoryConfigBuilder, each of which returns the builder, and then call
 * build(). build() passes the builder to the constructor, which copies all nine values once; the
 * getters only read them back. Nothing is validated, so a setter that is never called leaves its
 * field at the Java default of false, 0 or 0.0.
 */
package ctrip.business.performance.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

/**
 * 内存监控相关配置
 *
 */
@ProguardKeep
public class CTMonitorMemoryConfig {

    /**
     * These fields are assigned only in the constructor and have no setters, so a built instance
     * does not change even if its builder is changed and built again later.
     */
    private boolean enabled;
    private double  javaRate; // java/总内存占比
    private int     nativeUsed; // native阈值
    private int     totalUsed; // 总内存阈值
    private long    checkedTimeInterval; //定期检查时间
    private int     reportThreshold; //报告阈值
    private int     reportSize; //报告内存阈值大小
    private int     listMaxSize; //列表最大长度
    private int     risesNums; //内存连续超过内存阈值次数

    /**
     * Copies each builder field as it stands at call time. The AppMethodBeat.i and AppMethodBeat.o
     * calls bracket the body for Matrix method tracing and pass the same id, so any new code must
     * stay between them. A null builder throws NullPointerException on the first field read.
     */
    public CTMonitorMemoryConfig(CTMonitorMemoryConfigBuilder builder) {
        AppMethodBeat.i(130727);
        this.enabled = builder.enabled;
        this.javaRate = builder.javaRate;
        this.nativeUsed = builder.nativeUsed;
        this.totalUsed = builder.totalUsed;
        this.checkedTimeInterval = builder.checkedTimeInterval;
        this.reportThreshold = builder.reportThreshold;
        this.reportSize = builder.reportSize;
        this.listMaxSize = builder.listMaxSize;
        this.risesNums = builder.risesNums;
        AppMethodBeat.o(130727);
    }

    public long getCheckedTimeInterval() {
        return checkedTimeInterval;
    }

    public double getJavaRate() {
        return javaRate;
    }

    public int getListMaxSize() {
        return listMaxSize;
    }

    public int getNativeUsed() {
        return nativeUsed;
    }

    public int getReportSize() {
        return reportSize;
    }

    public int getReportThreshold() {
        return reportThreshold;
    }

    public int getRisesNums() {
        return risesNums;
    }

    public int getTotalUsed() {
        return totalUsed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The builder is mutable and not synchronized. One builder can produce several configs, and
     * each is a snapshot of the builder's state when build() ran.
     */
    public static class CTMonitorMemoryConfigBuilder {

        private boolean enabled;
        private double  javaRate; // java/总内存占比
        private int     nativeUsed; // native阈值
        private int     totalUsed; // 总内存阈值
        private long    checkedTimeInterval; //定期检查时间
        private int     reportThreshold; //报告阈值
        private int     reportSize; //报告内存阈值大小
        private int     listMaxSize; //列表最大长度
        private int     risesNums; //内存连续超过内存阈值次数

        /**
         * Returns a new instance on every call, so setter calls made afterwards do not reach
         * configs that were already built.
         */
        public CTMonitorMemoryConfig build() {
            AppMethodBeat.i(130696);
            CTMonitorMemoryConfig config = new CTMonitorMemoryConfig(this);
            AppMethodBeat.o(130696);
            return config;
        }

        /**
         * Stored as given, with no range check or unit conversion. It is the only long value here;
         * the other counts are int.
         */
        public CTMonitorMemoryConfigBuilder setCheckedTimeInterval(long checkedTimeInterval) {
            this.checkedTimeInterval = checkedTimeInterval;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setJavaRate(double javaRate) {
            this.javaRate = javaRate;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setListMaxSize(int listMaxSize) {
            this.listMaxSize = listMaxSize;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setNativeUsed(int nativeUsed) {
            this.nativeUsed = nativeUsed;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setReportSize(int reportSize) {
            this.reportSize = reportSize;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setReportThreshold(int reportThreshold) {
            this.reportThreshold = reportThreshold;
            return this;
        }

        /**
         * Zero or negative values are accepted unchanged, like every other setter here.
         */
        public CTMonitorMemoryConfigBuilder setRisesNums(int risesNums) {
            this.risesNums = risesNums;
            return this;
        }

        public CTMonitorMemoryConfigBuilder setTotalUsed(int totalUsed) {
            this.totalUsed = totalUsed;
            return this;
        }
    }
}
