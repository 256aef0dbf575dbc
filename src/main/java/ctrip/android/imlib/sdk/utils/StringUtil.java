package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {

    public static String toLowerCase(String str) {
        if (str == null) {
            return null;
        }
        return str.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Two nulls are equal; a null never equals a string.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equalsIgnoreCase(b);
    }

    /**
     * Parses the trimmed string; a null or unparsable value gives the default.
     */
    public static int toInt(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(String str) {
        return toLong(str, 0);
    }

    /**
     * Parses the trimmed string; a null or unparsable value gives the default.
     */
    public static long toLong(String str, long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Drops every whitespace character (blanks, tabs, line breaks, full-width spaces); null stays
     * null.
     */
    public static String removeBlanks(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[\\s\\u3000]", "");
    }

    /**
     * Masks the middle of a user id for display: the first third is kept, the next third plus one
     * character (never beyond the end) becomes stars, the rest is kept. One character comes back as
     * is, two keep only the first ("a*"); null or empty comes back unchanged.
     */
    public static String encryptUID(String uid) {
        if (TextUtils.isEmpty(uid) || uid.length() == 1) {
            return uid;
        }
        if (uid.length() == 2) {
            return uid.charAt(0) + "*";
        }
        int keep = uid.length() / 3;
        int stars = Math.min(keep + 1, uid.length() - keep);
        StringBuilder builder = new StringBuilder();
        builder.append(uid, 0, keep);
        for (int i = 0; i < stars; i++) {
            builder.append('*');
        }
        builder.append(uid, keep + stars, uid.length());
        return builder.toString();
    }
}
