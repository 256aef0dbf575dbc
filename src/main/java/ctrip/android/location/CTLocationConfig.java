package ctrip.android.location;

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
