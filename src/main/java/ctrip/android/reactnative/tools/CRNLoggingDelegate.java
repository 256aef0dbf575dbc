/*
 * Adapts the React Native logging interface to LogUtil. Every level method funnels into log. log
 * drops lines below the minimum level and picks the LogUtil method by priority. The variants that
 * take a throwable append its stack trace to the message first.
 */
package ctrip.android.reactnative.tools;

import android.util.Log;

import com.facebook.common.logging.LoggingDelegate;

import ctrip.foundation.util.LogUtil;

/**
 * Sends the React Native runtime's log lines to the app's log, from the minimum level up (WARN
 * unless set).
 */
public class CRNLoggingDelegate implements LoggingDelegate {
    /**
     * Read by isLoggable, and so by log. The default of WARN drops VERBOSE, DEBUG and INFO lines.
     */
    private int minimumLoggingLevel = Log.WARN;

    @Override
    public void setMinimumLoggingLevel(int level) {
        minimumLoggingLevel = level;
    }

    @Override
    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    @Override
    public boolean isLoggable(int level) {
        // Android priorities rise from VERBOSE (2) to ASSERT (7), so >= compares severity. For
        // example, at WARN (5) an INFO (4) line is dropped.
        return level >= minimumLoggingLevel;
    }

    @Override
    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        // The trace string is built before log checks the level, so it is built even for lines
        // that are then dropped.
        log(Log.VERBOSE, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void wtf(String tag, String msg) {
        log(Log.ASSERT, tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        log(Log.ASSERT, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public void log(int priority, String tag, String msg) {
        // The check sits here so that direct log calls are filtered the same way as the level
        // methods.
        if (!isLoggable(priority)) {
            return;
        }
        switch (priority) {
            case Log.VERBOSE:
                LogUtil.v(tag, msg);
                break;
            case Log.DEBUG:
                LogUtil.d(tag, msg);
                break;
            case Log.INFO:
                LogUtil.i(tag, msg);
                break;
            case Log.WARN:
                LogUtil.w(tag, msg);
                break;
            // Covers ERROR and ASSERT, so wtf lines go out through LogUtil.e. It also covers any
            // other priority that passes the minimum.
            default:
                LogUtil.e(tag, msg);
                break;
        }
    }
}
