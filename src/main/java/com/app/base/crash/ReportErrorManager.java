package com.app.base.crash;

import android.util.Log;

/**
 * Reports a caught error under a tag, with an optional message. There is no crash server here:
 * the report goes to the log.
 */
public class ReportErrorManager {

    private static final String TAG = "ReportError";

    private final String tag;
    private String message;

    private ReportErrorManager(String tag) {
        this.tag = tag;
    }

    public static ReportErrorManager with(String tag) {
        return new ReportErrorManager(tag);
    }

    public ReportErrorManager setMessage(String message) {
        this.message = message;
        return this;
    }

    public void report(Throwable throwable) {
        Log.e(TAG, tag + (message == null ? "" : ": " + message), throwable);
    }

    public void report(String error) {
        Log.e(TAG, tag + (message == null ? "" : ": " + message) + " - " + error);
    }
}
