/*
 * Builds the text of crash reports and keeps it on disk: device and app version details, a
 * timestamped header, a full stack trace, a UTF-8 file write, and pruning of the oldest files in a
 * folder. Each method stands alone and takes the caller's folder path and log tag. In writeToFile,
 * failures are logged under that tag and not thrown.
 */
package com.app.base.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers of the crash handlers: device details, formatted messages and log files kept to a
 * count.
 */
public class BaseLog {

    /**
     * Dash-separated fields with no colons, so the text can also sit in a file name; Locale.US
     * keeps the digits ASCII.
     */
    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    public static final int MAX_LOG_COUNT = 10;

    /**
     * App version and device model, one "key = value" per line.
     */
    public static String getDeviceInfo(Context context, String tag) {
        StringBuilder sb = new StringBuilder();
        try {
            // If the package info cannot be read, the failure is logged and only the version lines
            // are left out; the device lines below are still added.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName = ").append(info.versionName).append('\n');
            sb.append("versionCode = ").append(info.versionCode).append('\n');
        } catch (Exception e) {
            Log.e(tag, "an error occurred when collecting package info", e);
        }
        sb.append("brand = ").append(Build.BRAND).append('\n');
        sb.append("model = ").append(Build.MODEL).append('\n');
        sb.append("sdk = ").append(Build.VERSION.SDK_INT).append('\n');
        return sb.toString();
    }

    public static String getFormatterMsg(String tag, String msg, String cause) {
        // Layout: timestamp and tag on the first line, then the message, then the cause text.
        return TIME_FORMATTER.format(new Date()) + " " + tag + "\n" + msg + "\n" + cause;
    }

    /**
     * The full stack trace of the throwable and its causes.
     */
    public static String getExceptionCauseMsg(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before its text is read; the
        // printed trace includes the "Caused by" chain of causes.
        printWriter.close();
        return writer.toString();
    }

    public static void writeToFile(String dirPath, String fileName, String tag, String content) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        // mkdirs also creates missing parent folders; if the folder cannot be made, nothing is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(tag, "cannot create " + dirPath);
            return;
        }
        // A FileOutputStream opened without append truncates, so an existing file of that name is
        // overwritten; try-with-resources closes the stream even when the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(tag, "an error occurred while writing file...", e);
        }
    }

    /**
     * Deletes the oldest files of the folder until at most maxCount remain.
     */
    public static void keepLogCount(String dirPath, int maxCount) {
        if (dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles();
        // listFiles gives null when the path is missing or not a folder, and then nothing is
        // deleted.
        if (files == null || files.length <= maxCount) {
            return;
        }
        // Sorting by last-modified time in ascending order puts the oldest first, so the first
        // length - maxCount entries are deleted; for example, 13 files with maxCount 10 deletes
        // the 3 oldest.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCount; i++) {
            files[i].delete();
        }
    }
}
