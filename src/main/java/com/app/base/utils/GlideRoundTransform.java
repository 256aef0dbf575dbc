/*
 * A Glide bitmap transformation that rounds corners with a radius fixed in pixels at construction.
 * The picture is handed to Glide's rounded-corner helper without being resized.
 */
package com.app.base.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the picture's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.app.base.utils.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(int radiusDp) {
        this.radiusPx = AppViewUtil.dp2px(radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and the disk cache key all rest on ID plus the pixel radius, so Glide
        // reuses a cached result only for a transform of the same radius. For example, radius 8 px
        // hashes and keys as the ID followed by "8".
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return (ID + radiusPx).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
