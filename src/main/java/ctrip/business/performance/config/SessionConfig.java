/*
 * Holds the session-monitoring settings: an optional Activity filter, minimum and maximum
 * durations, a check interval and a resume flag. Only SessionConfigBuilder.build() can create an
 * instance, since the constructor is private. The constructor copies the five builder values once,
 * and the getters return them.
 */
package ctrip.business.performance.config;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * session相关配置.
 */
public class SessionConfig {

    /**
     * activity过滤器回调。
     */
    private final ActivityPredicate activityFilter;

    /**
     * 最小监控持续时间.
     */
    private final long minDurationMs;

    /**
     * 最大监控持续时间.
     */
    private final long maxDurationMs;

    /**
     * 检查间隔.
     */
    private final long checkIntervalMs;

    /**
     * 是否支持resume后重置计时.
     */
    private final boolean resumeEnabled;


    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public long getCheckIntervalMs() {
        return checkIntervalMs;
    }

    /**
     * Null means no filter was set; callers must handle that before calling accept.
     */
    @Nullable
    public ActivityPredicate getActivityFilter() {
        return activityFilter;
    }

    public long getMinDurationMs() {
        return minDurationMs;
    }

    public boolean isResumeEnabled() {
        return resumeEnabled;
    }

    /**
     * Private, so build() is the only entry. The filter is kept by reference, so the same
     * predicate object is shared with whoever passed it in.
     */
    private SessionConfig(SessionConfigBuilder builder) {
        AppMethodBeat.i(130663);
        activityFilter = builder.activityFilter;
        minDurationMs = builder.minDurationMs;
        maxDurationMs = builder.maxDurationMs;
        checkIntervalMs = builder.checkIntervalMs;
        resumeEnabled = builder.resumeEnabled;
        AppMethodBeat.o(130663);
    }

    /**
     * Returns true for an Activity that should be included. What that means is set entirely by the
     * implementation passed to setActivityFilter.
     */
    public interface ActivityPredicate {
        boolean accept(Activity activity);
    }

    /**
     * With no initializers, an unset builder gives a null filter, durations and interval of 0, and
     * resumeEnabled false.
     */
    public static class SessionConfigBuilder {

        /**
         * @see SessionConfig#activityFilter
         */
        private ActivityPredicate activityFilter;
        /**
         * @see SessionConfig#minDurationMs
         */
        private long minDurationMs;
        /**
         * @see SessionConfig#maxDurationMs
         */
        private long maxDurationMs;
        /**
         * @see SessionConfig#checkIntervalMs
         */
        private long checkIntervalMs;
        /**
         * @see SessionConfig#resumeEnabled
         */
        private boolean resumeEnabled;


        public SessionConfig build() {
            AppMethodBeat.i(130643);
            SessionConfig config = new SessionConfig(this);
            AppMethodBeat.o(130643);
            return config;
        }

        /**
         * Stored without checks. No rule enforces minDurationMs <= maxDurationMs or a positive
         * checkIntervalMs, so for example min 5000 with max 1000 is accepted.
         */
        public SessionConfigBuilder setMaxDurationMs(long maxDurationMs) {
            this.maxDurationMs = maxDurationMs;
            return this;
        }

        public SessionConfigBuilder setCheckIntervalMs(long checkIntervalMs) {
            this.checkIntervalMs = checkIntervalMs;
            return this;
        }

        public SessionConfigBuilder setActivityFilter(ActivityPredicate activityFilter) {
            this.activityFilter = activityFilter;
            return this;
        }

        /**
         * Only stores the flag. What resuming does with it is left to the code that reads
         * isResumeEnabled().
         */
        public SessionConfigBuilder setResumeEnabled(boolean resumeEnabled) {
            this.resumeEnabled = resumeEnabled;
            return this;
        }

        public SessionConfigBuilder setMinDurationMs(long minDurationMs) {
            this.minDurationMs = minDurationMs;
            return this;
        }
    }
}
