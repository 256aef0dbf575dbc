package ctrip.foundation.filestorage.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.filestorage.CTFileStorageManager;
import ctrip.foundation.filestorage.IMaxSizeGetManager;
import ctrip.foundation.filestorage.util.FileStorageUtil;

/**
 * The cache folder ("CTCache" under the app's cache dir) and its sub folders for pictures, videos
 * and ads; values are stored as files named by folder and file name.
 */
public class CTCacheStorageUtil implements ICacheStorageUtil {
    private static final String CACHE_FOLDER = "CTCache";
    private static final long DEFAULT_PICTURE_MAX = 100L * 1024 * 1024;
    private static final long DEFAULT_VIDEO_MAX = 200L * 1024 * 1024;
    private static final long DEFAULT_AD_MAX = 50L * 1024 * 1024;
    private static final CTCacheStorageUtil instance = new CTCacheStorageUtil();

    public static CTCacheStorageUtil getInstance() {
        return instance;
    }

    public String getInternalCachePath() {
        return FoundationContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * The external cache folder, or null when there is no external storage.
     */
    public String getExternalCachePath() {
        File dir = FoundationContextHolder.getContext().getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    private File file(String folderPath, String fileName) {
        File folder = folderPath == null || folderPath.isEmpty() ? getCacheParentFolder() : new File(getCacheParentFolder(), folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    private String subFolder(String name) {
        File folder = new File(getCacheParentFolder(), name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    private long maxSize(String type, long defaultSize) {
        IMaxSizeGetManager manager = CTFileStorageManager.getInstance().getMaxSizeGetManager();
        long size = manager == null ? 0 : manager.getMaxSize(type);
        return size > 0 ? size : defaultSize;
    }

    @Override
    public boolean writeParcelableToCache(String folderPath, String fileName, Parcelable value) throws IOException {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return writeCache(folderPath, fileName, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public <T> boolean writeObjectToCache(String folderPath, String fileName, T value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return writeCache(folderPath, fileName, bytes.toByteArray());
    }

    @Override
    public boolean writeBitmapToCache(String folderPath, String fileName, Bitmap value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return writeCache(folderPath, fileName, bytes.toByteArray());
    }

    @Override
    public boolean writeDrawableToCache(String folderPath, String fileName, Drawable value) throws IOException {
        Bitmap bitmap;
        if (value instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) value).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, value.getIntrinsicWidth()), Math.max(1, value.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            value.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            value.draw(canvas);
        }
        return writeBitmapToCache(folderPath, fileName, bitmap);
    }

    @Override
    public boolean writeCache(String folderPath, String fileName, byte[] bytes) throws IOException {
        return CTFileStorageManager.getInstance().writeCache(bytes, folderPath, fileName);
    }

    private byte[] readBytes(String folderPath, String fileName) throws IOException, ClassNotFoundException {
        return CTFileStorageManager.getInstance().readCache(folderPath, fileName);
    }

    @Override
    public <T> T readParcelableFromCache(String folderPath, String fileName, Parcelable.Creator<T> creator) throws IOException, ClassNotFoundException {
        byte[] bytes = readBytes(folderPath, fileName);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readObjectFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException {
        byte[] bytes = readBytes(folderPath, fileName);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (T) in.readObject();
        }
    }

    @Override
    public Drawable readDrawableFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException {
        Bitmap bitmap = readBitmapFromCache(folderPath, fileName);
        return bitmap == null ? null : new BitmapDrawable(FoundationContextHolder.getContext().getResources(), bitmap);
    }

    @Override
    public Bitmap readBitmapFromCache(String folderPath, String fileName) throws IOException, ClassNotFoundException {
        byte[] bytes = readBytes(folderPath, fileName);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public String getCacheParentPath() {
        return getCacheParentFolder().getAbsolutePath();
    }

    @Override
    public File getCacheParentFolder() {
        return getCacheParentFolder(FoundationContextHolder.getContext());
    }

    @Override
    public File getCacheParentFolder(Context context) {
        Context ctx = context != null ? context : FoundationContextHolder.getContext();
        File folder = new File(ctx.getCacheDir(), CACHE_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    @Override
    public String getPictureCachePath() {
        return subFolder("picture");
    }

    @Override
    public String getVideoEditorCachePath() {
        return subFolder("videoEditor");
    }

    @Override
    public long getVideoEditorCacheSize() {
        return FileStorageUtil.getFolderSize(getVideoEditorCachePath());
    }

    @Override
    public String getVideoTemplateCachePath() {
        return subFolder("videoTemplate");
    }

    @Override
    public long getVideoTemplateCacheSize() {
        return FileStorageUtil.getFolderSize(getVideoTemplateCachePath());
    }

    @Override
    public String getFlipperFileStoragePluginTmpCachePath() {
        return getCacheParentPath();
    }

    @Override
    public long getPictureMaxCacheSize() {
        return maxSize("picture", DEFAULT_PICTURE_MAX);
    }

    @Override
    public long getVideoMaxCacheSize() {
        return maxSize("video", DEFAULT_VIDEO_MAX);
    }

    @Override
    public String getADCachePath() {
        return subFolder("ad");
    }

    @Override
    public long getADMaxCacheSize() {
        return maxSize("ad", DEFAULT_AD_MAX);
    }

    /**
     * Nothing is held open between calls.
     */
    @Override
    public void cacheClose() {
    }

    @Override
    public void deleteAllCache() {
        File[] children = getCacheParentFolder().listFiles();
        if (children != null) {
            for (File child : children) {
                FileStorageUtil.deleteRecursive(child);
            }
        }
    }

    @Override
    public String getHomeVideoCachePath() {
        return subFolder("homeVideo");
    }

    @Override
    public long getHomeVideoCacheSize() {
        return FileStorageUtil.getFolderSize(getHomeVideoCachePath());
    }

    @Override
    public long cacheSize() {
        return FileStorageUtil.getFolderSize(getCacheParentFolder());
    }

    @Override
    public String getVideoCachePath() {
        return subFolder("video");
    }
}
