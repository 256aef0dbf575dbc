/*
 * Deletes stale cache files on a background thread using two age limits: one for the shared cache
 * folder, and one for app-private caches, WebView service-worker data and downloader files. Each
 * run first refreshes the limits, which outside production can be overridden from key-value
 * storage for testing. The limits live in static fields that every run shares.
 */
package ctrip.common.util;

import android.content.Context;
import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.filedownloader.FileDownloaderManager;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

import java.io.File;

public class CacheCleaner {
    private static final String LOG_TAG = "AsyncCheckCacheUtil";
    private static final String SP_NAME = "CleanCacheSP";
    /**
     * 3 days, 3 × 86,400,000 = 259,200,000 ms; applied only to FileUtil.CACHE_FOLDER.
     */
    private static long sdcardExpireMillis = 259200000;
    /**
     * 7 days, 7 × 86,400,000 = 604,800,000 ms; applied to every other cleaned location.
     */
    private static long appExpireMillis = 604800000;

    /**
     * The limits change only when the test switch is on; otherwise the previous values stay.
     */
    static void refreshExpireConfig() {
        AppMethodBeat.i(105570);
        readTestExpireConfig();
        AppMethodBeat.o(105570);
    }

    public static void clearCacheAsync(final Context context) {
        AppMethodBeat.i(105543);
        // Each call starts a new thread, so overlapping calls clean the same folders concurrently.
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                AppMethodBeat.i(94794);
                // A positive value lowers this thread's scheduling priority so cleaning yields to
                // foreground work.
                Process.setThreadPriority(16);
                // Must run before the deletions so that a test override takes effect in this same
                // run.
                CacheCleaner.refreshExpireConfig();
                File file = new File(FileUtil.CACHE_FOLDER);
                File file2 = new File(FileDownloaderManager.getInstance().getSavePath());
                // getDir with mode 0 returns the private webview directory, creating it if absent;
                // its Service Worker subfolder ages out under the app limit.
                String absolutePath = context.getDir("webview", 0).getAbsolutePath();
                FileUtil.recursionDeleteUnusedFiles(new File(absolutePath + File.separator + "Service Worker"), CacheCleaner.appExpireMillis);
                deleteCacheFiles(context, CacheCleaner.appExpireMillis);
                FileUtil.deleteUnusedFiles(file, CacheCleaner.sdcardExpireMillis);
                FileUtil.deleteUnusedFiles(file2, CacheCleaner.appExpireMillis);
                AppMethodBeat.o(94794);
            }
        }.start();
        AppMethodBeat.o(105543);
    }

    /**
     * Hands each top-level entry of the app cache dir to the recursive delete, not the dir itself.
     * A missing, non-directory or unreadable cache dir (listFiles returns null) leaves nothing to
     * do.
     */
    private static void deleteCacheFiles(Context context, long j) {
        AppMethodBeat.i(105556);
        File cacheDir = context.getCacheDir();
        if (cacheDir != null && cacheDir.isDirectory()) {
            File[] listFiles = cacheDir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    FileUtil.recursionDeleteUnusedFiles(file, j);
                }
            }
        }
        AppMethodBeat.o(105556);
    }

    // Outside production, a test switch lets the expiry times be read from storage in seconds.
    private static void readTestExpireConfig() {
        long j;
        AppMethodBeat.i(105568);
        // The switch is the string "1" in any letter case; in production, or with the switch off,
        // both limits keep their current values.
        if (!Env.isProductEnv() && "1".equalsIgnoreCase(CTKVStorage.getInstance().getString(SP_NAME, "open_test", ""))) {
            long j3 = 3;
            try {
                j3 = CTKVStorage.getInstance().getLong(SP_NAME, "sdcard_cache", 3L);
                j = CTKVStorage.getInstance().getLong(SP_NAME, "app_cache", 3L);
            } catch (Exception e) {
                e.printStackTrace();
                // If either read throws, the app limit falls back to 3 s, while the sdcard value
                // keeps whatever was read before the failure.
                j = 3;
            }
            // Stored values are seconds, so sdcard_cache 60 gives 60,000 ms and an absent key
            // gives the default 3 s.
            sdcardExpireMillis = 1000 * j3;
            appExpireMillis = j * 1000;
            LogUtil.d(LOG_TAG, "open test, read expire time sdcard:" + j3 + ";app:" + j);
        }
        AppMethodBeat.o(105568);
    }
}
