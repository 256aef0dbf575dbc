package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Hears a bitmap load: started, done with the bitmap, or failed.
 */
public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);
}
