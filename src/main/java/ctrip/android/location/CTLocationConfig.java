package ctrip.android.location;

import java.util.HashSet;

/**
 * Location settings supplied by the app.
 */
public class CTLocationConfig {
    private static LocationConfigProvider configProvider;

    public interface LocationConfigProvider {
        /**
         * How long a found position may be reused, in ms.
         */
        long getCoordinateCacheEffectiveTime();

        long getLocationConfigByKey(String key, long defaultValue);

        boolean isCompareToSystemLocationEnable();

        /** Whether the system location service backs up the located position. */
        boolean needSystemLocationBackup();

        /** How long a found city may be reused, in ms. */
        long getCityCacheEffectiveTime();

        /** The business types listed under the key, or null. */
        HashSet<String> getBizTypeList(String key);

        boolean disableForceDefaultLocation();

        /** The least time between two locating requests, in ms. */
        long getLocationRateDuration();
    }

    /**
     * extra is kept for a second provider the app does not give.
     */
    public static void init(LocationConfigProvider provider, Object extra) {
        configProvider = provider;
    }

    public static LocationConfigProvider getConfigProvider() {
        return configProvider;
    }
}
