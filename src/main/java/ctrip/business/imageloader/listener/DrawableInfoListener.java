package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ctrip.business.imageloader.view.CtripImageInfo;

/**
 * A DrawableLoadListener that is also told the image's size when it is done.
 */
public interface DrawableInfoListener extends DrawableLoadListener {
    void onLoadingComplete(String imageUri, ImageView view, Drawable drawable, CtripImageInfo info);
}
