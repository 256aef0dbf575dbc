/*
 * Declares a cache store that writes values as named files inside a folder, as parcelables,
 * generic objects, bitmaps, drawables or raw bytes, and reads them back. It also gives the paths,
 * sizes and limits of several cache folders, and calls to close or clear the cache.
 */
package ctrip.foundation.filestorage.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;

/**
 * The app's cache folders, what they hold and how large they may grow.
 */
public interface ICacheStorageUtil {
    /**
     * Each write reports its outcome as a boolean and may also throw IOException, so callers have
     * to handle both.
     */
    boolean writeParcelableToCache(String folderPath, String fileName, Parcelable value) throws IOException;

    <T> boolean writeObjectToCache(String folderPath, String fileName, T value) throws IOException;

    boolean writeBitmapToCache(String folderPath, String fileName, Bitmap value) throws IOException;

    boolean writeDrawableToCache(String folderPath, String fileName, Drawable value) throws IOException;

    boolean writeCache(String folderPath, String fileName, byte[] bytes) throws IOException;

    <T> T readParcelableFromCache(String folderPath, String fileName, Parcelable.Creator<T> creator) throws IOException, ClassNotFoundException;

    <T> T readObjectFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException;

    /**
     * Reads declare ClassNotFoundException as well as IOException, even for drawables and bitmaps,
     * so every caller must catch both.
     */
    Drawable readDrawableFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException;

    Bitmap readBitmapFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException;

    String getCacheParentPath();

    File getCacheParentFolder();

    File getCacheParentFolder(Context context);

    String getPictureCachePath();

    String getVideoEditorCachePath();

    long getVideoEditorCacheSize();

    String getVideoTemplateCachePath();

    long getVideoTemplateCacheSize();

    String getFlipperFileStoragePluginTmpCachePath();

    long getPictureMaxCacheSize();

    long getVideoMaxCacheSize();

    String getADCachePath();

    long getADMaxCacheSize();

    void cacheClose();

    /**
     * Takes no folder or file name, unlike the reads and writes above.
     */
    void deleteAllCache();

    String getHomeVideoCachePath();

    long getHomeVideoCacheSize();

    long cacheSize();

    String getVideoCachePath();
}
