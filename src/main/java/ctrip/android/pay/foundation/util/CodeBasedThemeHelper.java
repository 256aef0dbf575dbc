package ctrip.android.pay.foundation.util;

import android.graphics.Color;

/**
 * Theme colours set from code: the pay theme in use (sTheme) and the primary colours the password
 * services send for the verify and set-password pages.
 */
public class CodeBasedThemeHelper {
    private static final int DEFAULT_PRIMARY = Color.parseColor("#FF0086F6");

    public static int sTheme = 0;
    private static int sVerifyPasswordPrimary = DEFAULT_PRIMARY;
    private static int sSetPasswordPrimary = DEFAULT_PRIMARY;

    public static int getVerifyPasswordPrimary() {
        return sVerifyPasswordPrimary;
    }

    public static void setVerifyPasswordPrimary(int color) {
        sVerifyPasswordPrimary = color;
    }

    public static int getSetPasswordPrimary() {
        return sSetPasswordPrimary;
    }

    public static void setSetPasswordPrimary(int color) {
        sSetPasswordPrimary = color;
    }
}
