/*
 * Immutable display settings made through the nested Builder: each builder method stores one value
 * and returns the builder for chaining, and build copies every value into the final fields, so
 * later builder changes do not touch options already built.
 */
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;

/**
 * How the loader shows images: placeholders, caching and bitmap format.
 */
public final class DisplayImageOptions {
    /**
     * Placeholder resource ids; each is zero unless set, because the builder's int fields default
     * to zero.
     */
    public final int imageResOnLoading;
    public final int imageResForEmptyUri;
    public final int imageResOnFail;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    /**
     * ARGB_8888 unless the builder was given another config.
     */
    public final Bitmap.Config bitmapConfig;

    private DisplayImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageResOnFail = builder.imageResOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
    }

    public static class Builder {
        private int imageResOnLoading;
        private int imageResForEmptyUri;
        private int imageResOnFail;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public Builder showStubImage(int resId) {
            imageResOnLoading = resId;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            imageResForEmptyUri = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageResOnFail = resId;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        /**
         * The same flag as cacheOnDisk under the other spelling; it delegates, so both names set
         * one field.
         */
        public Builder cacheOnDisc(boolean cache) {
            return cacheOnDisk(cache);
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new options object from the builder's
         * current values.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
