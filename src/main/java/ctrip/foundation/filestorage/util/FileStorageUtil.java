/*
 * Measures, deletes and moves files for the storage clean-up, and keeps its settings. Sizes come
 * from the recursive walk in getFolderSize, which deleteWithRecord uses to log what it removes and
 * getTotalStatisticsInfo uses to sum the top-level entries under the app's internal data folder
 * and the parent of its external files folder. The clean-up settings live in the "FileStorage"
 * domain of CTKVStorage, so storeClearWebViewCache and isClearWebViewCache share one key.
 */
package ctrip.foundation.filestorage.util;

import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;

/**
 * File helpers for storage clean-up: sizes, deleting with a record, renaming, and the clean-up
 * settings kept in storage.
 */
public class FileStorageUtil {
    private static final String TAG = "FileStorageUtil";
    private static final String DOMAIN = "FileStorage";

    public static boolean isExternalStorageEnable() {
        // Only a read-write mount counts; a read-only, removed or unmounted card gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getFolderSize(String path) {
        return path == null ? 0 : getFolderSize(new File(path));
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as 0 bytes instead
        // of failing the whole sum.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a folder that is not empty; for a plain
        // file listFiles is null and the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the file or folder and adds {path, size} of what was deleted to the record.
     */
    public static void deleteWithRecord(File file, JSONArray record) {
        if (file == null || !file.exists()) {
            return;
        }
        // Size and path are read before deleting, since a deleted folder would measure 0; the
        // record holds the size found just before the delete.
        long size = getFolderSize(file);
        String path = file.getAbsolutePath();
        deleteRecursive(file);
        if (record != null) {
            JSONObject item = new JSONObject();
            item.put("path", path);
            item.put("size", size);
            record.add(item);
        }
    }

    public static boolean isFileOverdue(File file, long maxAgeMillis) {
        // File.lastModified is 0 for a missing file, so a missing file counts as overdue. Example:
        // with maxAgeMillis 604800000 (7 days), a file last changed 8 days ago gives true.
        return file != null && System.currentTimeMillis() - file.lastModified() > maxAgeMillis;
    }

    public static boolean renameFileOrDirectory(File from, File to) {
        // Short-circuits: a null or missing source gives false without calling renameTo.
        return from != null && from.exists() && from.renameTo(to);
    }

    public static boolean appendByteArrayToFile(byte[] data, File file) {
        // The parent is read before the try, so file must not be null; missing parent folders are
        // made first because the stream does not create them.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The true flag opens in append mode, keeping the existing bytes; any failure to open or
        // write is logged and returned as false.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "appendByteArrayToFile", e);
            return false;
        }
    }

    public static void storeWebAppMaxCount(int count) {
        // CTKVStorage writes with commit, so the value is on disk when this returns.
        CTKVStorage.getInstance().setInt(DOMAIN, "webapp_max_count", count);
    }

    public static void storeClearWebViewCache(boolean clear) {
        CTKVStorage.getInstance().setBoolean(DOMAIN, "clear_webview_cache", clear);
    }

    public static boolean isClearWebViewCache() {
        return CTKVStorage.getInstance().getBoolean(DOMAIN, "clear_webview_cache", false);
    }

    /**
     * Measures the app's folders (internal data and external files). "totalSize" is the sum in
     * bytes, "totalStatisticsInfo" lists each top folder with its size, and "topStatisticsInfo"
     * those at least warningLimitMb megabytes; folders under minSize bytes are left out of the lists.
     */
    public static Map<String, Object> getTotalStatisticsInfo(long minSize, int warningLimitMb) {
        Map<String, Object> info = new HashMap<>();
        JSONArray total = new JSONArray();
        JSONArray top = new JSONArray();
        long totalSize = 0;
        File dataDir = FoundationContextHolder.getContext().getDataDir();
        File externalDir = FoundationContextHolder.getContext().getExternalFilesDir(null);
        // The external root is the parent of the files folder, so its siblings are measured too; a
        // missing external folder is skipped.
        File[] roots = {dataDir, externalDir == null ? null : externalDir.getParentFile()};
        for (File root : roots) {
            File[] children = root == null ? null : root.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                long size = getFolderSize(child);
                // Every entry counts toward totalSize, including those too small to be listed.
                totalSize += size;
                if (size < minSize) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("path", child.getAbsolutePath());
                item.put("size", size);
                total.add(item);
                // The long factors keep the product from overflowing int: 100 MB is 104857600
                // bytes. The same item object goes into both lists.
                if (size >= warningLimitMb * 1024L * 1024L) {
                    top.add(item);
                }
            }
        }
        info.put("totalSize", totalSize);
        info.put("totalStatisticsInfo", total);
        info.put("topStatisticsInfo", top);
        return info;
    }
}
