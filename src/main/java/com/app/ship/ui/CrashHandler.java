/*
 * Writes an uncaught exception to a text file and then ends the process. uncaughtException passes
 * the throwable to handleException, which builds device details and the exception cause with
 * BaseLog helpers, writes them under logDirectory, and pauses for two seconds. When
 * handleException succeeds, uncaughtException kills the process and exits with status 1. One
 * eagerly created instance is reached through getInstance.
 */
package com.app.ship.ui;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.app.base.crash.BaseLog;

import java.util.Date;

/**
 * 异常捕获
 */
public class CrashHandler extends BaseLog implements Thread.UncaughtExceptionHandler {

    private static final String LOG_FILE_FORMAT = "%s-pid(%s).txt";
    private static final String TAG = CrashHandler.class.getName();
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static Context context;
    private static String logDirectory;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    private void saveCrashInfo2File(Throwable ex) {
        String deviceInfo = getDeviceInfo(context, TAG);
        String extraInfo = BaseLog.getFormatterMsg(TAG, "", BaseLog.getExceptionCauseMsg(ex));

        int pid = Process.myPid();
        String time = BaseLog.TIME_FORMATTER.format(new Date());

        // With pid 1234 the name is the formatted time followed by "-pid(1234).txt".
        String fileName = String.format(LOG_FILE_FORMAT, time, pid);

        writeToFile(logDirectory, fileName, TAG, deviceInfo + '\n' + extraInfo);
        BaseLog.keepLogCount(logDirectory, MAX_LOG_COUNT);
    }

    /**
     * Returns false only for a null throwable. Any other throwable is written to a file and
     * followed by a two-second sleep, and an interrupt during that sleep is only logged.
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        saveCrashInfo2File(ex);
        try {
            Thread.sleep(2000);// 延迟2秒
        } catch (InterruptedException e) {
            Log.e(TAG, "error : ", e);
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A false result comes only from a null throwable, which goes to defaultHandler when that
        // handler is set.
        if (!handleException(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
