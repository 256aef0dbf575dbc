package ctrip.business.share.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The types the share module's image display goes through.
 */
public class CTShareImageLoader {

    /**
     * The drawable shown while loading, on failure and for an empty URL.
     */
    public static class ImageLoaderOptions {
        public Drawable defaultDrawable;
    }

    /**
     * The size of a loaded image and, for a GIF, the length of its animation.
     */
    public static class ImageInfo {
        public int width;
        public int height;
        public int gifDurationMs;
    }

    public interface Callback {
        void onLoadingStarted(String imageUri, ImageView imageView);

        void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable);

        void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable, ImageInfo imageInfo);
    }
}
