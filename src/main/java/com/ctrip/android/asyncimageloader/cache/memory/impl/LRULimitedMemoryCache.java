package com.ctrip.android.asyncimageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps in memory up to a size in bytes; the least recently used go first.
 */
public class LRULimitedMemoryCache {
    private final LruCache<String, Bitmap> cache;

    public LRULimitedMemoryCache(int sizeLimitBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(1, sizeLimitBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
