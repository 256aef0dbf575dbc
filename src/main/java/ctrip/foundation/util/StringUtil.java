package ctrip.foundation.util;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String checks and conversions.
 */
public class StringUtil {

    public static boolean emptyOrNull(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isBlank(String value) {
        return isEmpty(value);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String getUnNullString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Doubles single quotes so the value can stand inside a quoted SQL literal.
     */
    public static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static String getMD5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The number in the text, or -1 when it is not one.
     */
    public static int toInt(String value) {
        return toInt(value, -1);
    }

    /**
     * The number in the text, or defaultValue when it is not one.
     */
    public static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Whether the text is a real date written yyyyMMdd or yyMMdd.
     */
    public static boolean isDateRight(String value) {
        if (value == null || (value.length() != 8 && value.length() != 6)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(value.length() == 8 ? "yyyyMMdd" : "yyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Length counting each character outside ASCII as two.
     */
    public static int getSBCCaseLength(String value) {
        if (value == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            length += value.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
