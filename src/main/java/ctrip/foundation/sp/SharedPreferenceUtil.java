/*
 * Reads and writes the "ctrip_sp" preferences file through the context held by
 * FoundationContextHolder; only get takes the caller's context, and it picks the typed getter by
 * the default value's runtime type. Writes use apply, so they return before the change reaches
 * disk.
 */
package ctrip.foundation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

/**
 * The app's default preferences file, with typed get by default value.
 */
public class SharedPreferenceUtil {
    private static final String NAME = "ctrip_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(FoundationContextHolder.getContext());
    }

    /**
     * Reads a value of the default value's type (String, Integer, Long, Boolean or Float).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        Object value;
        // If the key holds a value of another type than the default, the typed getter throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            value = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // A null or other-typed default is read as a String, so T must then be String or the
            // caller's assignment fails.
            value = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) value;
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
