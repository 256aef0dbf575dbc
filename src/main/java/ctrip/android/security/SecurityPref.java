package ctrip.android.security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Events the security module records, by name, kept in its own preferences file.
 */
public class SecurityPref {
    private static SecurityPref instance;
    private final SharedPreferences prefs;

    private SecurityPref(Context context) {
        prefs = context.getSharedPreferences("security_pref", Context.MODE_PRIVATE);
    }

    public static synchronized SecurityPref getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityPref(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * The last value recorded for the event, or "" when none was.
     */
    public String readEvent(String event) {
        return prefs.getString(event, "");
    }
}
