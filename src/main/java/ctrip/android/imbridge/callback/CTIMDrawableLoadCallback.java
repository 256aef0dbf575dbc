/*
 * Declares callbacks for loading an image URI into an ImageView as a Drawable: on start, on
 * failure with its Throwable, and on completion.
 */
package ctrip.android.imbridge.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface CTIMDrawableLoadCallback {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingFailed(String imageUri, ImageView view, Throwable t);

    void onLoadingComplete(String imageUri, ImageView view, Drawable drawable);
}
