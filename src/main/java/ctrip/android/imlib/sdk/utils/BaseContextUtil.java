package ctrip.android.imlib.sdk.utils;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

/**
 * Application context for the IM SDK; falls back to the foundation's context until set.
 */
public class BaseContextUtil {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getApplicationContext() {
        if (appContext == null) {
            return FoundationContextHolder.getContext();
        }
        return appContext;
    }
}
