/*
 * Holds a wider set of memory-monitoring thresholds than the plain config: overall limits,
 * rapid-growth limits and delta limits, each for the Java heap and for native memory. The values
 * travel one way. Setters on CTMonitorMemoryConfigV2Builder store them, build() passes the builder
 * to the constructor, the constructor copies all seventeen fields, and the getters return them. No
 * value is checked against another, so consistent settings are the caller's job. Any setter that
 * is not called leaves its field at false, 0 or 0.0.
 */
package ctrip.business.performance.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

/**
 * 内存监控相关配置
 *
 */
@ProguardKeep
public class CTMonitorMemoryConfigV2 {

    /**
     * Each field is written only by the constructor and has no setter, so an instance stays fixed
     * after build().
     */
    private boolean enabled;
    private double  javaRate;                       // java/总内存占比
    private int     nativeUsed;                     // native阈值
    private int     totalUsed;                      // 总内存阈值
    private long    checkedTimeInterval;            // 定期检查时间
    private int     reportThreshold;                // 报告阈值
    private int     reportSize;                     // 报告内存阈值大小
    private int     listMaxSize;                    // 列表最大长度
    /**
     * Despite what its comment says, this is stored as a plain int with no counting logic.
     * Whatever uses it decides what it means.
     */
    private int     deltaThreshold;                 // 内存连续超过内存阈值次数
    private double  javaRapidGrowthThreshold;       // java内存快速增长阈值
    private double  javaStartRapidGrowthThreshold;  // java内存快速增长监测阈值
    private double  nativeRapidGrowthThreshold;     // native内存快速增长阈值
    private double  nativeStartRapidGrowthThreshold;// native内存快速增长检测阈值
    private double  deltaJVMThreshold;              // jvm内存阈值
    private double  deltaCThreshold;                // native内存阈值
    private double  deltaJVMIncOverThreshold;       // jvm内存超出阈值的增量阈值
    private double  deltaCIncOverThreshold;         // native内存超出阈值的增量阈值


    /**
     * Fields are copied by name, so the different declaration order in the builder does not
     * matter. A new field must be added in three places: the builder, this constructor and a
     * getter. If the constructor line is forgotten, the value silently stays at its default. The
     * AppMethodBeat.i and AppMethodBeat.o calls share one id and must keep bracketing the whole
     * body.
     */
    public CTMonitorMemoryConfigV2(CTMonitorMemoryConfigV2Builder builder) {
        AppMethodBeat.i(130893);
        this.enabled = builder.enabled;
        this.javaRate = builder.javaRate;
        this.nativeUsed = builder.nativeUsed;
        this.totalUsed = builder.totalUsed;
        this.checkedTimeInterval = builder.checkedTimeInterval;
        this.reportThreshold = builder.reportThreshold;
        this.reportSize = builder.reportSize;
        this.listMaxSize = builder.listMaxSize;
        this.deltaThreshold = builder.deltaThreshold;
        this.javaRapidGrowthThreshold = builder.javaRapidGrowthThreshold;
        this.javaStartRapidGrowthThreshold = builder.javaStartRapidGrowthThreshold;
        this.nativeRapidGrowthThreshold = builder.nativeRapidGrowthThreshold;
        this.nativeStartRapidGrowthThreshold = builder.nativeStartRapidGrowthThreshold;
        this.deltaJVMThreshold = builder.deltaJVMThreshold;
        this.deltaCThreshold = builder.deltaCThreshold;
        this.deltaJVMIncOverThreshold = builder.deltaJVMIncOverThreshold;
        this.deltaCIncOverThreshold = builder.deltaCIncOverThreshold;
        AppMethodBeat.o(130893);
    }

    public long getCheckedTimeInterval() {
        return checkedTimeInterval;
    }

    /**
     * The four double delta thresholds come in pairs: deltaJVMThreshold with
     * deltaJVMIncOverThreshold, and deltaCThreshold with deltaCIncOverThreshold. Nothing here ties
     * the members of a pair together, so an increment threshold larger than its base threshold is
     * accepted as it is.
     */
    public double getDeltaCIncOverThreshold() {
        return deltaCIncOverThreshold;
    }

    public double getDeltaCThreshold() {
        return deltaCThreshold;
    }

    public double getDeltaJVMIncOverThreshold() {
        return deltaJVMIncOverThreshold;
    }

    public double getDeltaJVMThreshold() {
        return deltaJVMThreshold;
    }

    /**
     * This is the only delta value of type int. The other delta getters return double.
     */
    public int getDeltaThreshold() {
        return deltaThreshold;
    }

    /**
     * The rapid-growth thresholds and their Start counterparts are separate doubles. No ordering
     * between them is enforced; for example, javaStartRapidGrowthThreshold = 0.9 with
     * javaRapidGrowthThreshold = 0.5 is accepted.
     */
    public double getJavaRapidGrowthThreshold() {
        return javaRapidGrowthThreshold;
    }

    public double getJavaRate() {
        return javaRate;
    }

    public double getJavaStartRapidGrowthThreshold() {
        return javaStartRapidGrowthThreshold;
    }

    public int getListMaxSize() {
        return listMaxSize;
    }

    public double getNativeRapidGrowthThreshold() {
        return nativeRapidGrowthThreshold;
    }

    public double getNativeStartRapidGrowthThreshold() {
        return nativeStartRapidGrowthThreshold;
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

    public int getTotalUsed() {
        return totalUsed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The builder is mutable and not synchronized. Its fields are declared in a different order
     * from the outer class, which is harmless because the constructor reads each one by name.
     */
    public static class CTMonitorMemoryConfigV2Builder {

        private boolean enabled;
        private double  javaRate;                         // java/总内存占比
        private int     nativeUsed;                       // native阈值
        private int     totalUsed;                        // 总内存阈值
        private long    checkedTimeInterval;              // 定期检查时间
        private int     reportThreshold;                  // 报告阈值
        private int     reportSize;                       // 报告内存阈值大小
        private int     listMaxSize;                      // 列表最大长度
        private int     deltaThreshold;                   // 内存连续超过内存阈值次数
        private double  deltaJVMThreshold;                // jvm内存阈值
        private double  deltaCThreshold;                  // native内存阈值
        private double  deltaJVMIncOverThreshold;         // jvm内存超出阈值的增量阈值
        private double  deltaCIncOverThreshold;           // native内存超出阈值的增量阈值
        private double  javaRapidGrowthThreshold;         // java内存快速增长阈值
        private double  nativeRapidGrowthThreshold;       // native内存快速增长阈值
        private double  javaStartRapidGrowthThreshold;    // java内存快速增长监测阈值
        private double  nativeStartRapidGrowthThreshold;  // native内存快速增长监测阈值

        /**
         * Like every setter here, this stores the value as given and returns this for chaining.
         * Setters can be called in any order and more than once; the last value wins.
         */
        public CTMonitorMemoryConfigV2Builder setJavaRate(double javaRate) {
            this.javaRate = javaRate;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setJavaStartRapidGrowthThreshold(double javaStartRapidGrowthThreshold) {
            this.javaStartRapidGrowthThreshold = javaStartRapidGrowthThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setListMaxSize(int listMaxSize) {
            this.listMaxSize = listMaxSize;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setNativeRapidGrowthThreshold(double nativeRapidGrowthThreshold) {
            this.nativeRapidGrowthThreshold = nativeRapidGrowthThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setNativeStartRapidGrowthThreshold(double nativeStartRapidGrowthThreshold) {
            this.nativeStartRapidGrowthThreshold = nativeStartRapidGrowthThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setNativeUsed(int nativeUsed) {
            this.nativeUsed = nativeUsed;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setReportSize(int reportSize) {
            this.reportSize = reportSize;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setReportThreshold(int reportThreshold) {
            this.reportThreshold = reportThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setTotalUsed(int totalUsed) {
            this.totalUsed = totalUsed;
            return this;
        }

        /**
         * Each call makes a new snapshot of the current builder fields, so one builder can produce
         * several configs that differ only in the setters called between builds.
         */
        public CTMonitorMemoryConfigV2 build() {
            AppMethodBeat.i(130828);
            CTMonitorMemoryConfigV2 config = new CTMonitorMemoryConfigV2(this);
            AppMethodBeat.o(130828);
            return config;
        }

        /**
         * Stored as a long, with no unit conversion and no check for zero or negative values.
         */
        public CTMonitorMemoryConfigV2Builder setCheckedTimeInterval(long checkedTimeInterval) {
            this.checkedTimeInterval = checkedTimeInterval;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setDeltaCIncOverThreshold(double deltaCIncOverThreshold) {
            this.deltaCIncOverThreshold = deltaCIncOverThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setDeltaCThreshold(double deltaCThreshold) {
            this.deltaCThreshold = deltaCThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setDeltaJVMIncOverThreshold(double deltaJVMIncOverThreshold) {
            this.deltaJVMIncOverThreshold = deltaJVMIncOverThreshold;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setDeltaJVMThreshold(double deltaJVMThreshold) {
            this.deltaJVMThreshold = deltaJVMThreshold;
            return this;
        }

        /**
         * Takes an int while the other delta setters take double, so a fractional value has to be
         * rounded by the caller before it is passed in.
         */
        public CTMonitorMemoryConfigV2Builder setDeltaThreshold(int deltaThreshold) {
            this.deltaThreshold = deltaThreshold;
            return this;
        }

        /**
         * enabled defaults to false, so a builder that never calls setEnabled(true) produces a
         * disabled config even when all thresholds are set.
         */
        public CTMonitorMemoryConfigV2Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CTMonitorMemoryConfigV2Builder setJavaRapidGrowthThreshold(double javaRapidGrowthThreshold) {
            this.javaRapidGrowthThreshold = javaRapidGrowthThreshold;
            return this;
        }
    }
}
