package ctrip.base.ui.videoplayer.player;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ctrip.base.ui.videoplayer.cache.HttpProxyCacheServer;
import ctrip.foundation.filestorage.inner.CTCacheStorageUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * The video player's cache folder, kept under a size limit by removing the least recently used
 * files first.
 */
public class CTVideoCacheManager {

    private static volatile CTVideoCacheManager sInstance;

    private HttpProxyCacheServer mCacheServer;

    private CTVideoCacheManager() {
    }

    public static CTVideoCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CTVideoCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CTVideoCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Trims the cache folder to it off the UI thread; the listener is told
     * when the trimming is over.
     */
    public void updateVideoMaxCacheSize(long maxSize, OneVideoCacheClearListener listener) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                trimToSize(new File(CTCacheStorageUtil.getInstance().getVideoCachePath()), maxSize);
                if (listener != null) {
                    listener.onClearComplete();
                }
            }
        });
    }

    private static void trimToSize(File folder, long maxSize) {
        List<File> files = new ArrayList<>();
        collectFiles(folder, files);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxSize) {
            return;
        }
        Collections.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    private static void collectFiles(File folder, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /**
     * The one cache server over the player's cache folder.
     */
    public synchronized HttpProxyCacheServer getCacheServerProxy() {
        if (mCacheServer == null) {
            mCacheServer = new HttpProxyCacheServer(new File(CTCacheStorageUtil.getInstance().getVideoCachePath()));
        }
        return mCacheServer;
    }

    /**
     * The path of the complete cached copy of this video, or null when there is none.
     */
    public String getCompleteFilePath(String videoUrl) {
        if (videoUrl == null || videoUrl.length() == 0) {
            return null;
        }
        File file = getCacheServerProxy().getCacheFile(videoUrl);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public interface OneVideoCacheClearListener {
        void onClearComplete();
    }
}
