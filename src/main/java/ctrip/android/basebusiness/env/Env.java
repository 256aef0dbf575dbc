/*
 * Keeps the chosen server environment in memory after the first read from key-value storage, and
 * writes each change through to storage; every yes/no check compares against getNetworkEnvType.
 */
package ctrip.android.basebusiness.env;

import ctrip.foundation.storage.CTKVStorage;

/**
 * Which server environment the app talks to. The choice is kept in storage so the debug screens
 * can switch it; production is the default.
 */
public class Env {
    private static final String DOMAIN = "SystemParams";
    private static final String ENV_KEY = "network_env_type";
    private static final String REC_ENV_KEY = "rec_env_type";
    private static eNetworkEnvType networkEnvType;

    public enum eNetworkEnvType {
        PRD("PRD"), FAT("FAT"), UAT("UAT"), BAOLEI("BAOLEI");

        private final String name;

        eNetworkEnvType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Reads storage only once; a missing key gives PRD, and a saved name that matches no constant
     * also falls back to PRD.
     */
    public static synchronized eNetworkEnvType getNetworkEnvType() {
        if (networkEnvType == null) {
            String saved = CTKVStorage.getInstance().getString(DOMAIN, ENV_KEY, eNetworkEnvType.PRD.name());
            try {
                networkEnvType = eNetworkEnvType.valueOf(saved);
            } catch (IllegalArgumentException e) {
                networkEnvType = eNetworkEnvType.PRD;
            }
        }
        return networkEnvType;
    }

    public static synchronized void saveNetworkEnv(eNetworkEnvType type) {
        // The cached value is set first, so later reads in this process see the new choice without
        // going back to storage.
        networkEnvType = type;
        CTKVStorage.getInstance().setString(DOMAIN, ENV_KEY, type.name());
    }

    /**
     * Remembers the environment the debug screen recommends ("" clears it).
     */
    public static void saveRecEnvType(String type) {
        CTKVStorage.getInstance().setString(DOMAIN, REC_ENV_KEY, type);
    }

    public static boolean isProductEnv() {
        return getNetworkEnvType() == eNetworkEnvType.PRD;
    }

    public static boolean isProEnv() {
        return isProductEnv();
    }

    /**
     * Any environment other than PRD, including BAOLEI, counts as a test environment.
     */
    public static boolean isTestEnv() {
        return !isProductEnv();
    }

    public static boolean isFAT() {
        return getNetworkEnvType() == eNetworkEnvType.FAT;
    }

    public static boolean isUAT() {
        return getNetworkEnvType() == eNetworkEnvType.UAT;
    }

    public static boolean isBaolei() {
        return getNetworkEnvType() == eNetworkEnvType.BAOLEI;
    }
}
