/*
 * Two static checks that throw at once on a bad argument: checkNotNull raises NullPointerException
 * and otherwise returns the value so it can be used inline, and checkArgument raises
 * IllegalArgumentException.
 */
package ctrip.android.adlib.filedownloader.utils;

/**
 * Argument checks that fail fast with the given message.
 */
public class Precondition {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
