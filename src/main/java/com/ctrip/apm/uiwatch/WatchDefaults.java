/*
 * Supplies fixed fallbacks that ignore the provider argument: disabled, a null key, and an empty
 * string.
 */
package com.ctrip.apm.uiwatch;

public final class WatchDefaults {

    public static boolean isDefaultEnabled(PageTypeProvider provider) {
        return false;
    }

    public static String getDefaultKey(PageTypeProvider provider) {
        return null;
    }

    public static String getDefaultString(PageTypeProvider provider) {
        return "";
    }
}
