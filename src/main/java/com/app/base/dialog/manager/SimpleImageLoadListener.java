/*
 * Lets a caller hand an anonymous subclass to an image loader without writing the callbacks it
 * ignores.
 */
package com.app.base.dialog.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ctrip.business.imageloader.listener.ImageLoadListener;

/**
 * An image load listener with empty methods; override the ones needed.
 */
public class SimpleImageLoadListener implements ImageLoadListener {

    @Override
    public void onLoadingStarted(String imageUri, ImageView view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
    }

    /**
     * Failures are dropped unless a subclass overrides this.
     */
    @Override
    public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
    }
}
