/*
 * Keeps one process-wide AdHttpProxyCacheServer, built lazily on the first getInstance call with
 * its cache folder at AdFileUtil.FOLDER_DOWN and a size limit of 300 * 1024 * 1024 bytes. Callers
 * either take the proxy server itself through getCacheServerProxy or look up a cached video by
 * URL. getCompleteFile asks the server for that URL's cache file, and getCompleteFilePath turns
 * the file into an absolute path; both return null unless a non-empty file is on disk.
 */
package ctrip.android.adlib.nativead.video;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.video.cache.AdHttpProxyCacheServer;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdFileUtil;

import java.io.File;

/**
 * package: ctrip.android.adlib.nativead.video
 * description: 视频缓存管理
 */
public class AdVideoCacheManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AdVideoCacheManager sInstance;

    /**
     * Set once in the constructor and never reassigned, so the getters use it without null checks.
     */
    private AdHttpProxyCacheServer proxyCacheServer;

    private AdVideoCacheManager() {
        AppMethodBeat.i(41424);
        // The cache limit works out to 300 * 1024 * 1024 = 314,572,800 bytes. createVideoCacheDir
        // runs before build, so the folder exists by the time the server receives it.
        proxyCacheServer = new AdHttpProxyCacheServer.Builder(ADContextHolder.context)
                .cacheDirectory(createVideoCacheDir())
                .maxCacheSize(300 * 1024 * 1024L)
                .build();
        AppMethodBeat.o(41424);
    }

    /**
     * 视频缓存文件目录
     *
     * @return 文件夹
     */
    private File createVideoCacheDir() {
        AppMethodBeat.i(41467);
        // If the folder already exists it is returned as is; otherwise mkdirs creates it along
        // with any missing parent folders.
        File fileDire = new File(AdFileUtil.FOLDER_DOWN);
        if (!fileDire.exists()) {
            fileDire.mkdirs();
        }
        AppMethodBeat.o(41467);
        return fileDire;
    }

    /**
     * 获取视频缓存的目录
     *
     * @return 缓存根目录
     */
    private File getCacheDir() {
        AppMethodBeat.i(41460);
        File cacheRoot = proxyCacheServer.getCacheRoot();
        AppMethodBeat.o(41460);
        return cacheRoot;
    }

    public static AdVideoCacheManager getInstance() {
        AppMethodBeat.i(41432);
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a server.
        if (sInstance == null) {
            synchronized (AdVideoCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new AdVideoCacheManager();
                }
            }
        }
        AppMethodBeat.o(41432);
        return sInstance;
    }

    public AdHttpProxyCacheServer getCacheServerProxy() {
        return proxyCacheServer;
    }

    /**
     * 获取视频完整文件
     *
     * @param videoUrl 视频地址
     * @return null or file
     */
    public File getCompleteFile(String videoUrl) {
        AppMethodBeat.i(41457);
        File cacheFile = proxyCacheServer.getCacheFile(videoUrl);
        // A file counts as complete only when it exists and is longer than zero bytes, so a
        // zero-byte cache file gives null.
        if (cacheFile == null || !cacheFile.exists() || cacheFile.length() <= 0) {
            AppMethodBeat.o(41457);
            return null;
        }
        AppMethodBeat.o(41457);
        return cacheFile;
    }

    /**
     * 获取完整文件的路径
     *
     * @param videoUrl 视频地址
     * @return null or path
     */
    String getCompleteFilePath(String videoUrl) {
        AppMethodBeat.i(41447);
        // getCompleteFile already applies the same checks, so a null here means no usable cache
        // file exists for the URL.
        File completeFile = getCompleteFile(videoUrl);
        if (completeFile == null || !completeFile.exists() || completeFile.length() <= 0) {
            AppMethodBeat.o(41447);
            return null;
        }
        String absolutePath = completeFile.getAbsolutePath();
        AppMethodBeat.o(41447);
        return absolutePath;
    }
}
