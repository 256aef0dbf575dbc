package com.app.bus.helper;

import android.content.Context;
import android.widget.ImageView;

import com.app.base.utils.ImageLoader;

/**
 * Loads a picture of the bus pages into a view, the placeholder shown until it arrives.
 */
public class ImageLoadHelper {

    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        ImageLoader.displayWithGlide(context, imageView, url, placeholder);
    }

    /** Same as load. */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, placeholder, imageView);
    }
}
