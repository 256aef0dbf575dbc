/*
 * Keeps ad strings in two tiers: an in-memory LruCache and a disk cache under the ad set folder.
 * cacheAdData fills memory at once and disk on a background thread, and getAdData reads memory
 * first and falls back to disk. The local-data methods touch only the disk tier, and every disk
 * call first checks that the helper was built.
 */
package ctrip.android.adlib.nativead.util;

import android.util.LruCache;

import ctrip.android.adlib.imageloader.disk.DiskLruCacheHelper;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdFileUtil;

public class AdCacheDataUtils {
    private static LruCache<String, String> mCache;
    private static final int MAX_COUNT = AdFileUtil.MAX_SET_CACHE_SIZE;
    private static DiskLruCacheHelper diskLruCacheHelper;

    static {
        try {
            // sizeOf returns the string length, so MAX_COUNT caps the total characters held, not
            // the entry count; two 300-character values use 600 of the budget.
            mCache = new LruCache<String, String>(MAX_COUNT) {

                /**
                 *
                 * 每次存入缓存的时候调用
                 */
                @Override
                protected int sizeOf(String key, String value) {
                    return value.length();
                }
            };
            // The disk helper shares the same MAX_COUNT, and an exception thrown while building
            // either cache is swallowed, which can leave these fields null.
            diskLruCacheHelper = new DiskLruCacheHelper(AdFileUtil.FOLDER_AD_SET_DISK, MAX_COUNT);
        } catch (Exception e) {
        }
    }

    public static void cacheAdData(final String key, final String data) {
        // Null keys or values are dropped here, since LruCache.put throws on null.
        if (key == null || data == null) return;
        mCache.put(key, data);

        // The disk write runs off the caller's thread, so the memory copy exists before the disk
        // copy does.
        ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (diskLruCacheHelper != null) {
                    diskLruCacheHelper.put(key, data);
                }
            }
        });
    }

    /**
     * Writes to disk synchronously and skips memory, yet getAdData still finds the value through
     * its disk fallback.
     */
    public static void cacheLocalData(String key, String data) {
        if (diskLruCacheHelper != null) {
            diskLruCacheHelper.put(key, data);
        }
    }

    public static String getAdData(String key) {
        String result = mCache.get(key);
        if (result != null) {
            return result;
        } else if (diskLruCacheHelper != null) {
            // A disk hit is returned without being copied back into memory, so repeated reads of
            // that key keep going to disk.
            return diskLruCacheHelper.getAsString(key);
        } else {
            return null;
        }
    }

    public static String getLocalData(String key) {
        if (diskLruCacheHelper != null) {
            return diskLruCacheHelper.getAsString(key);
        } else {
            return null;
        }
    }

    public static void removeLocalData(String key) {
        if (diskLruCacheHelper != null) {
            diskLruCacheHelper.remove(key);
        }
    }

}
