package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Hears an image shown into a view: started, done with the drawable, or failed.
 */
public interface DrawableLoadListener {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingComplete(String imageUri, ImageView view, Drawable drawable);

    void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);
}
