/*
 * Cuts the file being sent into fixed 5 MB blocks, reads each block with random access, and hashes
 * it to the Base64 MD5 that a Content-MD5 header expects. It also names and clears the compressed
 * copies kept under a "video_upload" folder of the app cache. It keeps the size and type of the
 * source file and of the file actually sent in static fields, which last until the next update
 * call and which VideoUploadTraceUtil reads into its file traces.
 */
package ctrip.business.videoupload.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

import ctrip.foundation.FoundationContextHolder;

/**
 * Files of the video upload: 5 MB blocks of the sent file, their MD5, the cache of compressed
 * copies, and the size and type of the source and sent files for the traces.
 */
public class VideoUploadFileUtil {
    /**
     * Both the block count and the block reader use this value, so changing it changes how many
     * blocks a file splits into and which bytes each block holds.
     */
    public static final long BLOCK_SIZE = 5 * 1024 * 1024L;
    private static final String CACHE_DIR = "video_upload";

    private static long sFileSize;
    private static String sFileType;
    private static long sTrulyUploadFileSize;
    private static String sTrulyUploadFileType;

    public static int getBlockCount(File file) {
        if (file == null || !file.exists() || file.length() <= 0) {
            return 0;
        }
        // Ceiling division: a 12 MB file gives (12 + 5 - 1) / 5 = 3 blocks, and an exact 10 MB
        // file gives 2.
        return (int) ((file.length() + BLOCK_SIZE - 1) / BLOCK_SIZE);
    }

    /**
     * The bytes of one block (0-based); the last block holds the rest of the file.
     */
    public static byte[] getBlockData(File file, int blockIndex) throws IOException {
        // For a 12 MB file, index 2 starts at 10 MB and reads min(5 MB, 2 MB) = 2 MB. Index 3 gets
        // a length at or below zero and throws.
        long start = blockIndex * BLOCK_SIZE;
        long length = Math.min(BLOCK_SIZE, file.length() - start);
        if (blockIndex < 0 || length <= 0) {
            throw new IOException("block " + blockIndex + " out of file " + file.getPath());
        }
        byte[] data = new byte[(int) length];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            raf.readFully(data);
        }
        return data;
    }

    /**
     * Base64 of the block's MD5, as the Content-MD5 header takes it.
     */
    public static String getBlockMD5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null block is hashed as zero bytes. NO_WRAP keeps the result on one line so it
            // fits in a header.
            return Base64.encodeToString(digest.digest(data == null ? new byte[0] : data), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static File getCacheDir() {
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Where the compressed copy of a source file is written.
     */
    public static String getFileEditCachePath(String sourcePath) {
        // An empty source is named by the current time. Otherwise the extension is cut, so
        // "/v/clip.mov" becomes "clip_<hash>_compressed.mp4". The hash of the whole path keeps
        // same-named files from different folders apart and sends the same source to the same
        // cache file each time.
        String name = TextUtils.isEmpty(sourcePath) ? String.valueOf(System.currentTimeMillis()) : new File(sourcePath).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return new File(getCacheDir(), name + "_" + Integer.toHexString(String.valueOf(sourcePath).hashCode()) + "_compressed.mp4").getPath();
    }

    public static void deleteCacheFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void clearCacheDir() {
        try {
            File[] files = getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void updateFileBaseInfo(String filePath) {
        sFileSize = length(filePath);
        sFileType = type(filePath);
    }

    public static void updateTrulyUploadFileBaseInfo(String filePath) {
        sTrulyUploadFileSize = length(filePath);
        sTrulyUploadFileType = type(filePath);
    }

    public static long getFileSize() {
        return sFileSize;
    }

    public static String getFileType() {
        return sFileType;
    }

    public static long getTrulyUploadFileSize() {
        return sTrulyUploadFileSize;
    }

    public static String getTrulyUploadFileType() {
        return sTrulyUploadFileType;
    }

    private static long length(String path) {
        return TextUtils.isEmpty(path) || !new File(path).exists() ? 0 : new File(path).length();
    }

    private static String type(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot == path.length() - 1 ? null : path.substring(dot + 1).toLowerCase();
    }
}
