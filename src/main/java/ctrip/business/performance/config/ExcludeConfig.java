/*
 * Holds the limits for excluding named items: a timeout in milliseconds, a maximum count and a set
 * of names. The builder starts at 2 * 1000 = 2000 ms and 3 tries. Its build() replaces a missing
 * name set with an empty one before creating the config, which the getters then read.
 */
package ctrip.business.performance.config;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.Set;

/**
 * 排除配置.
 */
public class ExcludeConfig {

    /**
     * 默认排除时间.
     */
    private final long timeoutMs;

    /**
     * 最大尝试次数.
     */
    private final int maxCount;

    /**
     * 排除链路名称
     */
    private final Set<String> excludedNames;

    // 获取排除的链路名字
    @NonNull
    public Set<String> getExcludedNames() {
        // The @NonNull promise holds for configs made by build(), which substitutes
        // Collections.emptySet() for null. The set passed to setExcludedNames is kept by reference
        // rather than copied.
        return excludedNames;
    }
    /**
     * Copies the builder values without a null check of its own, so it relies on build() having
     * filled in excludedNames first.
     */
    public ExcludeConfig(ExcludeConfigBuilder builder) {
        AppMethodBeat.i(130954);
        timeoutMs = builder.timeoutMs;
        maxCount = builder.maxCount;
        excludedNames = builder.excludedNames;
        AppMethodBeat.o(130954);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public static class ExcludeConfigBuilder {

        /**
         * @see ExcludeConfig#timeoutMs
         */
        private long timeoutMs  = 2 * 1000;

        /**
         * @see ExcludeConfig#maxCount
         */
        private int maxCount    = 3;

        /**
         * @see ExcludeConfig#excludedNames
         */

        private Set<String> excludedNames;

        /**
         * Also writes the empty set back into the builder, so later builds from the same builder
         * see it too. Collections.emptySet() cannot be modified.
         */
        public ExcludeConfig build() {
            AppMethodBeat.i(130942);
            // 防御空指针
            if (excludedNames == null) {
                excludedNames = Collections.emptySet();
            }
            ExcludeConfig config = new ExcludeConfig(this);
            AppMethodBeat.o(130942);
            return config;
        }

        public ExcludeConfigBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public ExcludeConfigBuilder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * Accepts null, which build() turns into an empty set.
         */
        public ExcludeConfigBuilder setExcludedNames(Set<String> excludedNames) { this.excludedNames = excludedNames;return this; }
    }
}
