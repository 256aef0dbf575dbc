/*
 * Debug logging to the Android log, and page-view and trace records sent to the behaviour-log
 * agent. One shared flag, set by setxlgEnable, turns on the verbose, debug, info, warn, format and
 * object logs and also answers toastLgEnable. Error logs are written whether or not the flag is
 * set. Page views go through logPage, which lets one registered listener add extra fields before
 * the agent records the page.
 */
package ctrip.foundation.util;

import android.util.Log;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

/**
 * Debug logging, and the page and trace records of the behaviour log.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "LogUtil";
    /**
     * Starts off, so only error logs appear until setxlgEnable(true) is called.
     */
    private static boolean xlgEnable = false;
    /**
     * A single slot: each call to setUBTPageViewListener replaces the previous listener.
     */
    private static UBTBusinessManager.IUBTExtraKeyDataListener ubtPageViewListener;
    /**
     * Copy-on-write, so readers iterating over it see a snapshot while other threads add
     * listeners.
     */
    public static final List<UBTBusinessManager.IUBTExtraKeyDataListener> iUBTExtraKeyDataListenerLists = new CopyOnWriteArrayList<>();

    public static boolean xlgEnabled() {
        return xlgEnable;
    }

    /**
     * Whether debug toasts are shown: with the debug log.
     */
    public static boolean toastLgEnable() {
        return xlgEnable;
    }

    public static void setxlgEnable(boolean enable) {
        xlgEnable = enable;
    }

    /**
     * Turns a debug log file under the app's files folder on (created) or off (deleted).
     */
    public static void makeDebugFile(boolean enable) {
        if (FoundationContextHolder.getContext() == null) {
            return;
        }
        File file = new File(FoundationContextHolder.getContext().getFilesDir(), "debug.log");
        try {
            if (enable) {
                // createNewFile leaves an existing file as it is. Deleting a file that is not
                // there is a no-op.
                file.createNewFile();
            } else {
                file.delete();
            }
        } catch (Exception e) {
            Log.e(DEFAULT_TAG, "makeDebugFile", e);
        }
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (xlgEnable) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (xlgEnable) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg, Throwable throwable) {
        if (xlgEnable) Log.d(DEFAULT_TAG, String.valueOf(msg), throwable);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (xlgEnable) Log.d(tag, String.valueOf(msg), throwable);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (xlgEnable) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (xlgEnable) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        // No flag check: error logs are written even when debug logging is off.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void fmt(String tag, String format, Object... args) {
        // The format runs only when the flag is on, so a disabled call does no formatting work.
        if (xlgEnable) Log.d(tag, String.format(format, args));
    }

    public static void obj(String tag, String name, Object value) {
        if (xlgEnable) Log.d(tag, name + ": " + value);
    }

    public static void setUBTPageViewListener(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        ubtPageViewListener = listener;
    }

    public static void addUBTPageViewListener(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        iUBTExtraKeyDataListenerLists.add(listener);
    }

    public static void logPage(String pageCode, Map<String, ?> userInfo) {
        logPage(pageCode, userInfo, null);
    }

    /**
     * Starts a page view; the page-view listener may add to its extra parameters first.
     */
    public static void logPage(String pageCode, Map<String, ?> userInfo, Map<String, ?> options) {
        Map<String, String> ext = new HashMap<>();
        if (ubtPageViewListener != null) {
            // The listener fills ext for this page code before the view starts.
            ubtPageViewListener.onResult(pageCode, ext);
        }
        Map<String, Object> info = new HashMap<>();
        if (userInfo != null) info.putAll(userInfo);
        // ext is added after userInfo, so a listener value replaces a userInfo entry with the same
        // key.
        info.putAll(ext);
        UBTMobileAgent.getInstance().startPageView(pageCode, info, options);
    }

    public static void logTrace(String key, Object value, Map<String, ?> userInfo) {
        UBTMobileAgent.getInstance().trace(key, value, userInfo);
    }
}
