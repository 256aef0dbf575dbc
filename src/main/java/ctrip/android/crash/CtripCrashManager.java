/*
 * Installs a default uncaught-exception handler. For each crash it decides whether to save it,
 * writes a JSON record and trims old records, logs, tells the listener, and may pass the crash on
 * to the handler found at init. The handler shares three things with init: the start time, the
 * list of recent crash times and that earlier handler.
 */
package ctrip.android.crash;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Catches uncaught exceptions: writes each crash (with the app's context) to a file under the
 * app's files folder, tells the app's listener, then lets the previous handler end the process.
 */
public class CtripCrashManager {
    private static final String TAG = "CtripCrashManager";
    private static final String FOLDER = "crash";

    /**
     * isCrashOpen is read only here; calling init a second time wraps the first handler as the
     * previous one.
     */
    public static void init(final Context context, final String crashAppId, final CtripCrashConfig config, final CrashContextProvider provider) {
        if (!provider.isCrashOpen()) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final long startTime = System.currentTimeMillis();
        final LinkedList<Long> recent = new LinkedList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            long now = System.currentTimeMillis();
            // Crashes within startDelayMillis of init are not saved, but they are still logged,
            // reported and passed on. With a 5000 ms delay, a crash at 3000 ms is not saved.
            boolean record = now - startTime >= config.startDelayMillis;
            // Crashes on several threads can reach the handler at once, so the list is locked.
            synchronized (recent) {
                // With a 10000 ms window and a burst cap of 3, crashes at 0, 2000 and 4000 are
                // saved and one at 6000 is not. One at 12000 drops only 0 and still finds 2000,
                // 4000 and 6000, so it is not saved either.
                while (!recent.isEmpty() && now - recent.getFirst() > config.burstIntervalMillis) {
                    recent.removeFirst();
                }
                if (recent.size() >= config.maxCrashesInBurst) {
                    record = false;
                }
                // Unsaved crashes are counted too, so a steady stream of crashes keeps the burst
                // full.
                recent.add(now);
            }
            String stack = Log.getStackTraceString(throwable);
            if (record) {
                save(context, crashAppId, config, provider, thread, stack, now);
            }
            if (provider.isLogOpen()) {
                Log.e(TAG, "crash on " + thread.getName() + "\n" + stack);
            }
            ICrashCatchedListener listener = provider.getCrashCatchedListener();
            if (listener != null) {
                listener.onCrashCatched("java", stack);
            }
            if (config.callSystemHandler && previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void save(Context context, String crashAppId, CtripCrashConfig config, CrashContextProvider provider,
                             Thread thread, String stack, long time) {
        // Any failure, including a folder that can't be made or a write error, lands in the catch
        // below, so the handler still goes on to log, report and pass the crash on.
        try {
            File folder = new File(context.getFilesDir(), FOLDER);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            JSONObject crash = new JSONObject();
            crash.put("appId", crashAppId);
            crash.put("time", time);
            crash.put("thread", thread.getName());
            crash.put("buildId", provider.getBuildId());
            crash.put("userId", provider.getUserId());
            crash.put("clientId", provider.getClientID());
            crash.put("sourceId", provider.getSourceId());
            crash.put("foreground", provider.isAppOnForeground());
            crash.put("mainProcess", provider.isMainProcess());
            Map<String, Object> ext = provider.extData();
            if (ext != null) {
                crash.put("ext", new JSONObject(ext));
            }
            crash.put("stack", stack);
            try (FileWriter writer = new FileWriter(new File(folder, "crash_" + time + ".json"))) {
                writer.write(crash.toString());
            }
            // The file just written is counted; with a cap of 5 and 7 files present, the 2 oldest
            // by modified time are deleted.
            File[] files = folder.listFiles();
            if (files != null && files.length > config.maxCrashFiles) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified));
                for (int i = 0; i < files.length - config.maxCrashFiles; i++) {
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "crash not saved", e);
        }
    }
}
