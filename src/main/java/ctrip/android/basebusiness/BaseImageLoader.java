package ctrip.android.basebusiness;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The image loading the business layer needs, supplied by the app.
 */
public interface BaseImageLoader {
    void displayImage(String url, ImageView imageView, BaseImageLoaderProxy.DrawableLoadListener listener);

    void loadBitmap(String url, BaseImageLoaderProxy.ImageLoadListener listener);

    Bitmap loadBitmapSync(String url);

    void loadBitmap(String url, ImageView imageView, BaseImageLoaderProxy.ImageLoadListener listener);
}
