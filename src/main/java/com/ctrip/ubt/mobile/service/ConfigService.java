package com.ctrip.ubt.mobile.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings the behaviour log keeps between runs (the last cleanup of its store, the last
 * page view sent).
 */
public class ConfigService {
    private static final String PREFS_NAME = "ubt_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSettings(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void updateSettings(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
