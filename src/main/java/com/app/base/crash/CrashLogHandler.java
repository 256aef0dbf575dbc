/*
 * Installs a process-wide uncaught-exception handler that writes each crash to a text file, then
 * passes the exception on to whichever handler was the default before init(). InstanceHolder's
 * static initializer creates the single instance the first time init() reads it. The constructor
 * captures the previous default handler and resolves the crash directory before the instance is
 * installed. Because of that order, the captured handler is never this one, even if init() runs
 * twice.
 */
package com.app.base.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.uc.ToastView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.MainApplication;

import java.util.Date;

import app.storage.FileStorageFacade;

/**
 * crash收集处理器
 */

public class CrashLogHandler extends BaseLog implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG;

    private final static String FILE_NAME_FORMATTER = "%s-pid(%s).txt";

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Static but assigned in the instance constructor. Only the holder creates an instance, so
     * this is set once, when init() first runs.
     */
    private static String sCrashPath;

    static {
        AppMethodBeat.i(178983);
        TAG = CrashLogHandler.class.getName();
        AppMethodBeat.o(178983);
    }

    /**
     * 初始化
     */
    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178949);
        Thread.setDefaultUncaughtExceptionHandler(InstanceHolder.sCrashLogHandler);
        AppMethodBeat.o(178949);
    }

    @SuppressLint("SdCardPath")
    private CrashLogHandler(Context context) {
        AppMethodBeat.i(178940);
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        sCrashPath = FileStorageFacade.INSTANCE.getBasePathFor(context.getPackageName() + "/crash/");
        AppMethodBeat.o(178940);
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CrashLogHandler sCrashLogHandler;


        static {
            AppMethodBeat.i(192119);
            sCrashLogHandler = new CrashLogHandler(MainApplication.getInstance());
            AppMethodBeat.o(192119);
        }

        private InstanceHolder() {
        }

    }


    private void saveCrashInfo2File(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1695, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178969);
        String deviceInfo = getDeviceInfo(mContext, TAG);
        String throwableTrace = getExceptionCauseMsg(throwable);
        String content = getFormatterMsg(TAG, "", throwableTrace);

        int pid = android.os.Process.myPid();

        // The name is the formatted time followed by the pid, for example <time>-pid(4321).txt.
        // Crashes in different processes at the same moment therefore get separate files.
        String fileName = String.format(FILE_NAME_FORMATTER, TIME_FORMATTER.format(new Date()), pid);
        writeToFile(sCrashPath, fileName, TAG, deviceInfo + "\n" + content);
        keepLogCount(sCrashPath, 20);

        AppMethodBeat.o(178969);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 1694, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178960);
        try {
            if (ZTDebugUtils.isDebugMode())
                ToastView.showToast("应用崩溃了，请联系下开发= =");
            saveCrashInfo2File(throwable);
        } finally {
            // Runs in finally so the previous handler is always invoked, even if the toast or the
            // file write throws. The crash then continues through the handling that was in place
            // before.
            mDefaultHandler.uncaughtException(thread, throwable);
            AppMethodBeat.o(178960);
        }
    }

}
