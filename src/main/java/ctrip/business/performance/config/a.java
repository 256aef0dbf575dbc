package ctrip.business.performance.config;

/**
 * Options of the main-thread block watch: how long the main thread may stay busy before it counts
 * as blocked (i) and as not answering (h, ANR), and which of the two are reported (g, f). Built by
 * chaining from b() and finished with e().
 */
public class a {
    long anrMillis = 5000L;
    long blockThresholdMillis = 1000L;
    boolean reportAnr = true;
    boolean reportBlock = false;

    public static a b() {
        return new a();
    }

    public a h(long anrMillis) {
        this.anrMillis = anrMillis;
        return this;
    }

    public a i(long blockThresholdMillis) {
        this.blockThresholdMillis = blockThresholdMillis;
        return this;
    }

    public a f(boolean reportAnr) {
        this.reportAnr = reportAnr;
        return this;
    }

    public a g(boolean reportBlock) {
        this.reportBlock = reportBlock;
        return this;
    }

    public a e() {
        return this;
    }

    public long anrMillis() {
        return anrMillis;
    }

    public long blockThresholdMillis() {
        return blockThresholdMillis;
    }

    public boolean reportAnr() {
        return reportAnr;
    }

    public boolean reportBlock() {
        return reportBlock;
    }
}
