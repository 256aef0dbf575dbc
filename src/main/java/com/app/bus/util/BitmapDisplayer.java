package com.app.bus.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its image view and returns the bitmap shown.
 */
public interface BitmapDisplayer {

    Bitmap display(Bitmap bitmap, ImageView imageView, String loadedImageUri);
}
