package ctrip.android.imlib.sdk.utils;

import java.util.Locale;

public class StringUtil {

    public static String toLowerCase(String str) {
        if (str == null) {
            return null;
        }
        return str.toLowerCase(Locale.ENGLISH);
    }
}
