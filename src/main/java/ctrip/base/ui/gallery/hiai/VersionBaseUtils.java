package ctrip.base.ui.gallery.hiai;

import android.graphics.Bitmap;

/**
 * Super-resolution of gallery images on the device's AI engine (HiAI). The engine is not part of
 * this build, so every run reports "0" (not available on this device).
 */
public class VersionBaseUtils {

    /** The engine takes images up to 800 x 600 pixels. */
    private static final int MAX_PIXELS = 800 * 600;

    public static boolean isImageSizeSupport(int width, int height) {
        return width > 0 && height > 0 && (long) width * height <= MAX_PIXELS;
    }

    public static void startSR(Bitmap bitmap, ImageResultListener listener) {
        if (listener != null) {
            listener.failed("0");
        }
    }
}
