/*
 * Tells whether the device's manufacturer or brand belongs to one of three phone-maker families.
 */
package ctrip.foundation.util;

import android.os.Build;

/**
 * Which maker's system the device runs.
 */
public class RomUtil {

    private static boolean maker(String name) {
        // Case-insensitive and exact: "xiaomi" matches, but a brand string containing other text
        // does not.
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isMiui() {
        return maker("Xiaomi") || maker("Redmi");
    }

    public static boolean isOppo() {
        return maker("OPPO") || maker("realme") || maker("OnePlus");
    }

    public static boolean isVivo() {
        return maker("vivo") || maker("iQOO");
    }
}
