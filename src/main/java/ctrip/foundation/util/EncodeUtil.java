package ctrip.foundation.util;

import android.content.Context;

/**
 * The encoding the app uses for its protected payloads; setInfo chooses the test or production
 * keys before any use.
 */
public class EncodeUtil {

    private static boolean testKeys;
    private static Context context;

    public static void setInfo(boolean isTest, Context appContext) {
        testKeys = isTest;
        context = appContext;
    }
}
