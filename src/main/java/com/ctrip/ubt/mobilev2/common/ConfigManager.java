package com.ctrip.ubt.mobilev2.common;

/**
 * Limits of the local message store.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** Messages read from the store at once. */
    public int getMaxQueryCount() {
        return 200;
    }

    /** Size of the store's file, in bytes, above which it is trimmed. */
    public int getDBMaxFileSize() {
        return 10 * 1024 * 1024;
    }

    /** Rows the store keeps before trimming. */
    public int getDBCapacity() {
        return 10000;
    }
}
