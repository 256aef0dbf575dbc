package ctrip.android.adlib.util;

import android.graphics.drawable.GradientDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The ad SDK's folders under the app's cache directory, and file helpers.
 */
public class AdFileUtil {
    /** Most entries kept in the settings disk cache. */
    public static final int MAX_SET_CACHE_SIZE = 50;

    private static String rootFold = "adsdk";
    private static String apkDownFold = "adapk";
    /** Largest size of the download folder, in MB. */
    private static int maxCacheSize = 100;

    /** Folder of downloaded ad files, ending with a separator. */
    public static String FOLDER_DOWN = "";
    /** Folder of the settings disk cache, ending with a separator. */
    public static String FOLDER_AD_SET_DISK = "";

    public static void setRootFOLD(String fold) {
        rootFold = fold;
        initDir();
    }

    public static void setApkDownSetFold(String fold) {
        apkDownFold = fold;
        initDir();
    }

    public static void setMaxCacheSize(int sizeMb) {
        maxCacheSize = sizeMb;
    }

    /** Makes the folders under the cache directory of ADContextHolder.context. */
    public static void initDir() {
        if (ADContextHolder.context == null) {
            return;
        }
        String cache = ADContextHolder.context.getCacheDir().getAbsolutePath() + File.separator;
        FOLDER_DOWN = cache + rootFold + File.separator + "down" + File.separator;
        FOLDER_AD_SET_DISK = cache + rootFold + File.separator + "set" + File.separator;
        new File(FOLDER_DOWN).mkdirs();
        new File(FOLDER_AD_SET_DISK).mkdirs();
    }

    /** Deletes the oldest downloaded files while the folder is over its size limit. */
    public static void deleteOverFile() {
        File[] files = new File(FOLDER_DOWN).listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        long limit = maxCacheSize * 1024L * 1024L;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= limit) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    /** The MD5 of the file's bytes as lower-case hex. */
    public static String getHashMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    /** Whether the path names an existing local file rather than a web address. */
    public static boolean isLocalFile(String path) {
        return path != null && !path.startsWith("http") && new File(path).exists();
    }

    public static GradientDrawable createBackGroundDrawable(int fillColor, int strokeWidth, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
