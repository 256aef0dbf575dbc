/*
 * Static helpers for crash reporting. Base64 and two gzip encoders turn byte payloads into upload
 * form, createAbnormalId hashes a key with a random UUID, and two checks inspect the app's
 * processes. The only shared state is a static flag, read and written just by its getter and
 * setter, with no synchronization. Each traced method pairs AppMethodBeat.i with AppMethodBeat.o
 * using the same number on every return and throw path, so any new early exit must call o too.
 */
package ctrip.android.crash.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class CrashUtils {
    public static final String CRASH_TAG = "CTRIP_CRASH";
    /**
     * Starts false and changes only through setBlockCrashSender.
     */
    private static boolean blockCrashSender = false;

    public static String base64Encode2String(byte[] bytes) {
        AppMethodBeat.i(48761);
        // Null and empty input both give an empty string; otherwise {1, 2, 3} encodes to "AQID".
        if (bytes == null || bytes.length == 0) {
            AppMethodBeat.o(48761);
            return "";
        }
        // The output is a single line with no breaks.
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        AppMethodBeat.o(48761);
        return encodeToString;
    }

    public static byte[] compress(byte[] bytes) {
        AppMethodBeat.i(48754);
        // Null input returns null, while an empty array is still gzip-encoded and gives a
        // non-empty result.
        if (bytes == null) {
            AppMethodBeat.o(48754);
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedSink buffer = Okio.buffer(new GzipSink(Okio.sink(byteArrayOutputStream)));
        try {
            buffer.write(bytes);
            buffer.flush();
        } catch (IOException ignored) {
        } catch (Throwable throwable) {
            try {
                buffer.close();
            } catch (IOException ignoredOnClose) {
            }
            AppMethodBeat.o(48754);
            throw throwable;
        }
        // Closing the GzipSink writes the gzip trailer, so toByteArray must come after this close
        // or the output would be cut short.
        try {
            buffer.close();
        } catch (IOException ignored) {
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        AppMethodBeat.o(48754);
        return byteArray;
    }

    public static byte[] compressUploadByte(byte[] bytes) {
        AppMethodBeat.i(48675);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray = null;
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            // Closing the GZIPOutputStream finishes the stream before the bytes are read out; an
            // IOException skips the copy and the method returns null.
            gzipOutputStream.close();
            byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(48675);
        return byteArray;
    }

    public static String createAbnormalId(String key) {
        AppMethodBeat.i(48766);
        // The random UUID makes the hashed input differ on every call, so the same key, e.g. "anr"
        // hashed as "anr_" plus a fresh UUID, gives a new id each time.
        String md5 = StringUtil.getMD5((key + "_" + UUID.randomUUID().toString()).getBytes());
        AppMethodBeat.o(48766);
        return md5;
    }

    public static boolean isBlockCrashSender() {
        return blockCrashSender;
    }

    public static boolean isSamePackageProcessExist(Context context) {
        AppMethodBeat.i(48727);
        // With no base info provider, or in privacy restricted mode, the process list is never
        // queried and the method reports true.
        if (FoundationLibConfig.getBaseInfoProvider() == null || FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
            AppMethodBeat.o(48727);
            return true;
        }
        int myPid = android.os.Process.myPid();
        String packageName = context.getPackageName();
        // A null manager or a null process list falls through to false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    String processName = runningAppProcessInfo.processName;
                    // Matches other processes of this app: for package "com.a", a process
                    // "com.a:remote" or "com.a" with another pid counts, but the current pid never
                    // does.
                    if (runningAppProcessInfo.pid != myPid && (processName.startsWith(packageName + ":") || processName.equalsIgnoreCase(packageName))) {
                        AppMethodBeat.o(48727);
                        return true;
                    }
                }
            }
        }
        AppMethodBeat.o(48727);
        return false;
    }

    public static boolean isValidProcess(Context context) {
        boolean isValid = false;
        AppMethodBeat.i(48693);
        try {
            String currentProcessName = AppInfoUtil.getCurrentProcessName();
            // Only the process named as the package and the ":crashservice" process are valid; any
            // exception while reading the name returns false.
            if (currentProcessName.equals(context.getPackageName()) || currentProcessName.equals(context.getPackageName() + ":crashservice")) {
                isValid = true;
            }
            AppMethodBeat.o(48693);
            return isValid;
        } catch (Exception e) {
            AppMethodBeat.o(48693);
            return false;
        }
    }

    public static void setBlockCrashSender(boolean blocked) {
        blockCrashSender = blocked;
    }
}
