/*
 * Immutable loader settings built with the nested Builder, which needs a context up front and
 * takes the rest through chained methods; build copies the values into final fields. The options
 * and the memory cache are held by reference, not copied.
 */
package com.ctrip.android.asyncimageloader.core;

import android.content.Context;

import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;

/**
 * The loader's set-up: thread priority, memory cache, default options and disk cache size.
 */
public final class ImageLoaderConfiguration {
    /**
     * The application context of the one given to the Builder, not the given context itself.
     */
    public final Context context;
    public final int threadPriority;
    public final LRULimitedMemoryCache memoryCache;
    public final DisplayImageOptions defaultDisplayImageOptions;
    public final boolean denyCacheImageMultipleSizesInMemory;
    public final long diskCacheSize;

    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        threadPriority = builder.threadPriority;
        memoryCache = builder.memoryCache;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
        denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
        diskCacheSize = builder.diskCacheSize;
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to two below Thread.NORM_PRIORITY, that is 5 - 2 = 3, when threadPriority is
         * never called.
         */
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        /**
         * Null unless memoryCache is called; build does not create a cache.
         */
        private LRULimitedMemoryCache memoryCache;
        private DisplayImageOptions defaultDisplayImageOptions;
        private boolean denyCacheImageMultipleSizesInMemory;
        private long diskCacheSize;

        public Builder(Context context) {
            // getApplicationContext is called at once, so a null context throws here.
            this.context = context.getApplicationContext();
        }

        public Builder threadPriority(int priority) {
            threadPriority = priority;
            return this;
        }

        public Builder memoryCache(LRULimitedMemoryCache cache) {
            memoryCache = cache;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            defaultDisplayImageOptions = options;
            return this;
        }

        /**
         * Takes no argument: once called, the flag stays true for this builder.
         */
        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder diskCacheSize(long size) {
            diskCacheSize = size;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
