/*
 * Declares callbacks for loading an image URI into an ImageView as a Bitmap: on start, on failure,
 * and on completion.
 */
package ctrip.android.imbridge.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface CTIMImageLoadCallback {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingFailed(String imageUri, ImageView view, Throwable t);

    void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap);
}
