package ctrip.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

/**
 * Key-value storage grouped by domain; each domain is one SharedPreferences file.
 */
public class CTKVStorage {
    private static final CTKVStorage instance = new CTKVStorage();

    public static CTKVStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs(String domain) {
        return FoundationContextHolder.getContext().getSharedPreferences("kv_" + domain, Context.MODE_PRIVATE);
    }

    public String getString(String domain, String key, String defaultValue) {
        return prefs(domain).getString(key, defaultValue);
    }

    public boolean setString(String domain, String key, String value) {
        return prefs(domain).edit().putString(key, value).commit();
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
        return prefs(domain).edit().remove(key).commit();
    }

    public boolean removeAllKeysByDomain(String domain) {
        return prefs(domain).edit().clear().commit();
    }
}
