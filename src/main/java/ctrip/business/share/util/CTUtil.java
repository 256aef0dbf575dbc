package ctrip.business.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Helpers of the share module: texts, bitmaps, share files and the network state.
 */
public class CTUtil {
    private static final int MAX_SHARE_FILES = 10;

    public static boolean emptyOrNull(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * The bitmap as PNG bytes; with needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The image file decoded at 1/zoomRatio of its size.
     */
    public static Bitmap getBitmap(String path, int zoomRatio) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, zoomRatio);
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean saveMyBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps only the newest share files in the folder.
     */
    public static void trimShareFile(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || files.length <= MAX_SHARE_FILES) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - MAX_SHARE_FILES; i++) {
            files[i].delete();
        }
    }

    /**
     * A new file path in the folder, named by the time.
     */
    public static String generatorFileName(File dir) {
        return new File(dir, "share_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    public static boolean checkNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's file provider authority: "{package}.fileprovider".
     */
    public static String getFileProviderAuthorities(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
