package ctrip.business.performance.data;

import ctrip.foundation.storage.CTKVStorage;

/**
 * Keeps monitor findings across a restart (an ANR is kept when found and reported at the next start).
 */
public class MonitorCache {
    private static final String DOMAIN = "CTMonitorCache";

    public static boolean contains(String key) {
        return !get(key).isEmpty();
    }

    public static String get(String key) {
        return CTKVStorage.getInstance().getString(DOMAIN, key, "");
    }

    public static void put(String key, String value) {
        CTKVStorage.getInstance().setString(DOMAIN, key, value);
    }

    public static void remove(String key) {
        CTKVStorage.getInstance().remove(DOMAIN, key);
    }
}
