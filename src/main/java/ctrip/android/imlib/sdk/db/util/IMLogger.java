/*
 * Each class gets its own logger with its own tag, but all loggers share one static switch.
 * setEnableLog on any instance therefore turns logging on or off for the whole SDK. While the
 * switch is off, messages are not even formatted.
 */
package ctrip.android.imlib.sdk.db.util;

import android.util.Log;

/**
 * Per-class logger of the IM SDK; messages are formatted with String.format when arguments are
 * given, and written only while logging is enabled.
 */
public class IMLogger {
    private static final String TAG_PREFIX = "IMSDK-";
    /**
     * The field is static and volatile, so a change made on one thread through any logger is seen
     * by every logger on every thread.
     */
    private static volatile boolean enableLog = false;
    private final String tag;

    private IMLogger(String tag) {
        this.tag = tag;
    }

    public static IMLogger getLogger(Class<?> cls) {
        // The tag is the class's simple name after the prefix, for example
        // "IMSDK-IMConversationSyncManager".
        return new IMLogger(TAG_PREFIX + cls.getSimpleName());
    }

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            // A bad pattern falls back to the raw message instead of throwing. For example, "%d"
            // with a String argument throws an IllegalFormatConversionException, and the
            // unformatted text is logged.
            return String.format(msg, args);
        } catch (Exception e) {
            return msg;
        }
    }

    public void d(String msg, Object... args) {
        if (enableLog) {
            Log.d(tag, format(msg, args));
        }
    }

    public void i(String msg, Object... args) {
        if (enableLog) {
            Log.i(tag, format(msg, args));
        }
    }

    public void w(String msg, Object... args) {
        if (enableLog) {
            Log.w(tag, format(msg, args));
        }
    }

    public void e(String msg, Object... args) {
        if (enableLog) {
            Log.e(tag, format(msg, args));
        }
    }
}
