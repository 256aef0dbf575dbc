package ctrip.android.imlib.sdk.utils;

import java.io.File;

/**
 * File helpers of the chat library (files sent in chats).
 */
public class FileUtil {
    private static final long FILE_UPLOAD_LIMIT = 20L * 1024 * 1024;

    /** Size of the file at path in bytes, 0 when there is none. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /** The largest file a chat sends, in bytes. */
    public static long fileUploadLimit() {
        return FILE_UPLOAD_LIMIT;
    }

    /** The last part of path (name with its suffix). */
    public static String getFileNameWithSuffix(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index >= 0 ? path.substring(index + 1) : path;
    }
}
