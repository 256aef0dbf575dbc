package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the IM SDK kept in one preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "im_sdk_preferences";

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : BaseContextUtil.getApplicationContext();
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getCPBoolean(String key, boolean defaultValue) {
        return prefs(null).getBoolean(key, defaultValue);
    }

    public static void putCPBoolean(String key, boolean value) {
        prefs(null).edit().putBoolean(key, value).apply();
    }

    /**
     * The value kept under key, of the default's type (String, Integer, Boolean, Float or Long);
     * the default when none is kept.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Keeps value under key, by its type (String, Integer, Boolean, Float or Long; others as text).
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
