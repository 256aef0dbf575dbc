/*
 * Handles uncaught exceptions by writing the crash to a per-process text file and then ending the
 * process. uncaughtException passes the throwable to handleException, which writes device info and
 * the formatted cause text through BaseLog helpers, pauses, and reports whether it handled the
 * crash. A false result hands the crash to defaultHandler instead. The single instance is created
 * in the static initializer and returned by getInstance.
 */
package com.app.bus.util;

import android.content.Context;
import android.util.Log;

import com.app.base.crash.BaseLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;

public class CrashHandler extends BaseLog implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;
    /**
     * Yields names like T-pid(4321).txt, where T is TIME_FORMATTER's rendering of the crash time
     * and 4321 is the process id.
     */
    private static final String LOG_FILE_FORMAT = "%s-pid(%s).txt";
    private static String logDir;
    private static CrashHandler instance;
    private static Context appContext;
    private Thread.UncaughtExceptionHandler defaultHandler;

    static {
        AppMethodBeat.i(128166);
        TAG = CrashHandler.class.getName();
        instance = new CrashHandler();
        AppMethodBeat.o(128166);
    }

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
    }


    private void saveCrashInfo2File(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16940, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(128159);
        // Device info and the cause message go into one file, joined by a newline, with TAG passed
        // to each BaseLog helper.
        String deviceInfo = getDeviceInfo(appContext, TAG);
        String errorMsg = BaseLog.getFormatterMsg(TAG, "",
                BaseLog.getExceptionCauseMsg(e));
        int pid = android.os.Process.myPid();
        String fileName = String.format(LOG_FILE_FORMAT, TIME_FORMATTER.format(new Date()), pid);

        BaseLog.writeToFile(logDir, fileName, TAG,deviceInfo + "\n" + errorMsg);
        BaseLog.keepLogCount(logDir, MAX_LOG_COUNT);
        AppMethodBeat.o(128159);
    }

    /**
     * Returns false only for null, so uncaughtException falls back to defaultHandler. Otherwise it
     * saves the log and sleeps 2000 ms before returning true, which delays the process kill by
     * that long. An interrupted sleep is logged and still counts as handled.
     */
    public boolean handleException(Throwable ex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 16939, new Class[]{Throwable.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(128139);
        if (ex == null) {
            AppMethodBeat.o(128139);
            return false;
        }
        try {
            saveCrashInfo2File(ex);
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e(TAG, "error : ", e);
        }
        AppMethodBeat.o(128139);
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{thread, ex}, this, changeQuickRedirect, false, 16938, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(128127);
        try {
            // defaultHandler is consulted only when handleException returns false; a handled
            // crash ends the process. The finally block closes the trace even if that handler throws.
            if (!handleException(ex)) {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        } finally {
            AppMethodBeat.o(128127);
        }
    }

}
