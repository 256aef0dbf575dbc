/*
 * Every call names a domain and a key, so one key can hold different values in different domains;
 * clear and getAllKeys act on a single domain.
 */
package ctrip.android.adlib.storage;

import java.util.Set;

/**
 * Key-value storage by domain that the ad SDK keeps its data in.
 */
public interface IKVStorage {
    void putString(String domain, String key, String value);

    String getString(String domain, String key, String defaultValue);

    void putInt(String domain, String key, int value);

    int getInt(String domain, String key, int defaultValue);

    void putBoolean(String domain, String key, boolean value);

    boolean getBoolean(String domain, String key, boolean defaultValue);

    void remove(String domain, String key);

    void clear(String domain);

    Set<String> getAllKeys(String domain);
}
