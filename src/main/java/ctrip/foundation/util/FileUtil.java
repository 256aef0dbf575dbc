/*
 * Works out the app's storage folders and offers helpers for reading, appending, copying and
 * deleting files and folders. FOLDER and CACHE_FOLDER are worked out from the privacy flag when
 * the class loads, and again when breakPrivacyRestrictedMode is called. getExternalDirPath also
 * reads that flag. Most helpers log a failure and return false or "" instead of throwing. The two
 * cleanup methods delete files by last-change time: one looks only at the folder's own files, the
 * other walks every sub-folder.
 */
package ctrip.foundation.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import ctrip.foundation.FoundationContextHolder;

/**
 * File and folder helpers. Until the user agrees to the privacy terms the app's folders are kept
 * in internal storage; afterwards they move to the app's external files folder.
 */
public class FileUtil {
    /**
     * Must stay declared above FOLDER: static fields are set in text order, so makeFolder would
     * otherwise read the default false and pick external storage at class load.
     */
    private static boolean privacyRestricted = true;
    /**
     * Public and reassigned later, so read it at each use rather than caching it. If no context is
     * set when the class loads, it is "" and CACHE_FOLDER becomes the relative "cache/".
     */
    public static String FOLDER = makeFolder();
    public static String CACHE_FOLDER = FOLDER + "cache/";

    private static String makeFolder() {
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return "";
        }
        // While restricted the external folder is never asked for. getExternalFilesDir can also
        // return null, for example when external storage is not mounted; then the internal files
        // folder is used.
        File dir = privacyRestricted ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing slash lets callers add file names directly, as CACHE_FOLDER does.
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Called once the user has agreed: the folders move to external storage.
     */
    public static void breakPrivacyRestrictedMode() {
        privacyRestricted = false;
        // CACHE_FOLDER must be rebuilt after FOLDER, because it is derived from the new value.
        FOLDER = makeFolder();
        CACHE_FOLDER = FOLDER + "cache/";
    }

    public static String getExternalDirPath() {
        // Needs a context already set in the holder. Unlike FOLDER, the result has no trailing
        // slash.
        Context context = FoundationContextHolder.getContext();
        File dir = privacyRestricted ? null : context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    public static String readFile(String path) {
        StringBuilder builder = new StringBuilder();
        // Reads as UTF-8. readLine drops line endings, including "\r\n", and lines are joined back
        // with '\n', so a final newline is lost: "a\nb\n" reads back as "a\nb".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) builder.append('\n');
                builder.append(line);
            }
        } catch (Exception e) {
            LogUtil.e("FileUtil", "readFile " + path, e);
            // A missing file, an unreadable file and an empty file all give "".
            return "";
        }
        return builder.toString();
    }

    /**
     * Appends the text to the file, making its folder first.
     */
    public static boolean writeToFile(String text, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if it fails, opening the writer throws and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The true flag appends, so calling this twice with "x" leaves "xx". It uses the
        // platform's default charset, not the UTF-8 that readFile reads with.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            return true;
        } catch (Exception e) {
            LogUtil.e("FileUtil", "writeToFile " + path, e);
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        // Both streams are closed by try-with-resources. An existing target file is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            return copyFile(in, out);
        } catch (Exception e) {
            LogUtil.e("FileUtil", "copyFile " + from, e);
            return false;
        }
    }

    /**
     * Leaves both streams open; closing them is the caller's job. Copies in 8 KB chunks until read
     * returns -1.
     */
    public static boolean copyFile(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtil.e("FileUtil", "copyFile", e);
            return false;
        }
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Only regular files are deleted. A folder or a missing path returns false without trying.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the folder's contents and the folder.
     */
    public static void delDir(String path) {
        deleteFolderAndFile(new File(path));
    }

    public static void deleteFolderAndFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so a file skips the loop and is deleted
        // directly. Children are deleted first so the folder is empty when its own delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderAndFile(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the files directly in the folder that were last changed more than expireMillis ago.
     */
    public static void deleteUnusedFiles(File folder, long expireMillis) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File child : children) {
            // Example: with expireMillis 86400000, a file last changed 25 hours ago is deleted and
            // one changed 23 hours ago is kept. Sub-folders are ignored.
            if (child.isFile() && now - child.lastModified() > expireMillis) {
                child.delete();
            }
        }
    }

    /**
     * Like deleteUnusedFiles, through every sub-folder; folders left empty are removed.
     */
    public static void recursionDeleteUnusedFiles(File folder, long expireMillis) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File child : children) {
            if (child.isDirectory()) {
                recursionDeleteUnusedFiles(child, expireMillis);
                // A sub-folder is removed once it is empty after its own pass, even if it was
                // empty before. Folders are never judged by their own age.
                String[] left = child.list();
                if (left != null && left.length == 0) {
                    child.delete();
                }
            } else if (now - child.lastModified() > expireMillis) {
                child.delete();
            }
        }
    }
}
