package ctrip.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.foundation.FoundationContextHolder;

/**
 * Key-value storage grouped by domain; each domain is one SharedPreferences file.
 */
public class CTKVStorage {
    private static final CTKVStorage instance = new CTKVStorage();
    private final Map<String, String> memory = new ConcurrentHashMap<>();

    public static CTKVStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs(String domain) {
        return FoundationContextHolder.getContext().getSharedPreferences("kv_" + domain, Context.MODE_PRIVATE);
    }

    public String getString(String domain, String key, String defaultValue) {
        String inMemory = memory.get(domain + "\u0000" + key);
        if (inMemory != null) {
            return inMemory;
        }
        return prefs(domain).getString(key, defaultValue);
    }

    public boolean setString(String domain, String key, String value) {
        memory.remove(domain + "\u0000" + key);
        return prefs(domain).edit().putString(key, value).commit();
    }

    /**
     * Stores the value; expire (seconds, -1 for never) and isSecret are accepted for callers that
     * pass them, and a memoryOnly value is kept only until the process ends.
     */
    public boolean setString(String domain, String key, String value, long expire, boolean isSecret, boolean memoryOnly) {
        if (memoryOnly) {
            memory.put(domain + "\u0000" + key, value);
            return true;
        }
        return setString(domain, key, value);
    }

    public boolean contains(String domain, String key) {
        return memory.containsKey(domain + "\u0000" + key) || prefs(domain).contains(key);
    }

    /**
     * Every string value of the domain.
     */
    public Map<String, String> getAllStringValue(String domain) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(domain).getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return values;
    }

    public float getFloat(String domain, String key, float defaultValue) {
        return prefs(domain).getFloat(key, defaultValue);
    }

    public boolean getBoolean(String domain, String key, boolean defaultValue) {
        return prefs(domain).getBoolean(key, defaultValue);
    }

    public boolean setBoolean(String domain, String key, boolean value) {
        return prefs(domain).edit().putBoolean(key, value).commit();
    }

    public int getInt(String domain, String key, int defaultValue) {
        return prefs(domain).getInt(key, defaultValue);
    }

    public boolean setInt(String domain, String key, int value) {
        return prefs(domain).edit().putInt(key, value).commit();
    }

    public long getLong(String domain, String key, long defaultValue) {
        return prefs(domain).getLong(key, defaultValue);
    }

    public boolean setLong(String domain, String key, long value) {
        return prefs(domain).edit().putLong(key, value).commit();
    }

    public boolean setFloat(String domain, String key, float value) {
        return prefs(domain).edit().putFloat(key, value).commit();
    }

    public boolean remove(String domain, String key) {
        memory.remove(domain + "\u0000" + key);
        return prefs(domain).edit().remove(key).commit();
    }

    public boolean removeAllKeysByDomain(String domain) {
        String prefix = domain + "\u0000";
        for (String memoryKey : memory.keySet()) {
            if (memoryKey.startsWith(prefix)) {
                memory.remove(memoryKey);
            }
        }
        return prefs(domain).edit().clear().commit();
    }
}
