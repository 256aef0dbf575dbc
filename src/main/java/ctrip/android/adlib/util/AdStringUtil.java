/*
 * Null-safe emptiness checks, a resource-string lookup that yields "" when there is no context, a
 * colour parser with a fallback, and an MD5 hex digest of a string's UTF-8 bytes.
 */
package ctrip.android.adlib.util;

import android.graphics.Color;

import java.security.MessageDigest;

/**
 * String helpers of the ad SDK.
 */
public class AdStringUtil {

    public static boolean emptyOrNull(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !emptyOrNull(value);
    }

    public static String getContextString(int resId) {
        return ADContextHolder.context == null ? "" : ADContextHolder.context.getString(resId);
    }

    /**
     * The colour ("#RRGGBB" or "#AARRGGBB"), or the default when it cannot be read.
     */
    public static int parseColor(String color, int defaultColor) {
        try {
            // Color.parseColor throws on null or on text it cannot read, and the catch turns each
            // such case into defaultColor.
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static String md5(String value) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xff keeps negative bytes from printing sign-extended; each byte gives two
                // hex digits, so a successful result is 32 characters long.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // If hashing fails, the result is the string's hashCode as decimal text, not a
            // 32-character hex value; value must not be null, since hashCode is called outside the
            // try.
            return String.valueOf(value.hashCode());
        }
    }
}
