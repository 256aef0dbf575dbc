package com.app.base.utils;

import java.util.Collection;

/**
 * Joining of lists.
 */
public class ArrayUtil {

    /** The items' text joined by the separator, in the list's order. */
    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
