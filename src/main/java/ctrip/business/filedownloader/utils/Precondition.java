/*
 * Guards that throw standard runtime exceptions: NullPointerException for null,
 * IllegalArgumentException for a false condition, and IllegalStateException on the main thread.
 * checkNotNull returns its argument, so it can wrap an assignment.
 */
package ctrip.business.filedownloader.utils;

import android.os.Looper;

/**
 * Argument and thread checks of the downloader; a failed check throws.
 */
public class Precondition {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A thread without a looper has a null myLooper and passes.
     */
    public static void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}
