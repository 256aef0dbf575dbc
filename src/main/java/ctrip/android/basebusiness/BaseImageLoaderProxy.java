/*
 * The app hands its BaseImageLoader to the shared instance through init, and business code fetches
 * it with getImageLoader, which returns null before init. The two listener types differ only in
 * whether a finished load yields a Drawable or a Bitmap.
 */
package ctrip.android.basebusiness;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Holds the app's image loader for the business layer.
 */
public class BaseImageLoaderProxy {
    private static final BaseImageLoaderProxy instance = new BaseImageLoaderProxy();
    private BaseImageLoader imageLoader;

    public interface DrawableLoadListener {
        void onLoadingStarted(String imageUri, ImageView imageView);

        void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable);

        void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable);
    }

    public interface ImageLoadListener {
        void onLoadingStarted(String imageUri, ImageView imageView);

        void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable);

        void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap);
    }

    public static BaseImageLoaderProxy getInstance() {
        return instance;
    }

    public void init(BaseImageLoader loader) {
        // A later init replaces the earlier loader.
        imageLoader = loader;
    }

    public BaseImageLoader getImageLoader() {
        return imageLoader;
    }
}
