package com.app.base.utils;

/**
 * Emptiness checks for text values.
 */
public class StringUtil {

    /** True when the value is null or its text is empty or blank. */
    public static boolean strIsEmpty(Object str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean strIsNotEmpty(Object str) {
        return !strIsEmpty(str);
    }

    /** True when the text is null, empty, or the word "null". */
    public static boolean emptyOrNull(String str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** The number a text holds ("3" gives 3); 0 when it holds none. */
    public static int getIntFromStr(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
