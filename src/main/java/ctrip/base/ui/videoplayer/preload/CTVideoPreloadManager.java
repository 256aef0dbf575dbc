/*
 * Keeps at most one preload task per video URL and runs them one at a time on a private
 * single-thread pool. startPreload takes the full list of wanted videos, requests their cover
 * bitmaps and reconciles the task map against that list. Tasks for URLs still wanted are kept, the
 * rest are cancelled and new URLs become tasks. Map changes go through synchronized methods on the
 * singleton, and every task shares the one cache server taken from CTVideoCacheManager at
 * construction.
 */
package ctrip.base.ui.videoplayer.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.videoplayer.cache.HttpProxyCacheServer;
import ctrip.base.ui.videoplayer.player.CTVideoCacheManager;
import ctrip.base.ui.videoplayer.player.core.exo.ExoMediaSourceHelper;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 提前下载资源管理类
 */
public class CTVideoPreloadManager {

    /**
     * Equal to DEFAULT_PRELOAD_LENGTH: 800 * 1024 = 819200.
     */
    public static final int PRELOAD_LENGTH = 819200;
    private static final int DEFAULT_PRELOAD_LENGTH = 800 * 1024;
    private static final int LOW_PRELOAD_LENGTH = 500 * 1024;

    private HttpProxyCacheServer mHttpProxyCacheServer;
    /**
     * When false, addPreloadTask still records new tasks in the map but does not start them.
     */
    private volatile boolean mIsStartPreload;       //当前是否启用startPreload功能

    //以视频地址为key的预加载任务
    private volatile ConcurrentHashMap<String, CTVideoPreloadTask> mPreloadTasks;

    private static volatile CTVideoPreloadManager mPreloadManager;

    /**
     * Double-checked locking: the volatile field makes an instance built inside the lock visible
     * to threads that skip the lock, and the lock ensures only one instance is built.
     */
    public static CTVideoPreloadManager getInstance() {
        AppMethodBeat.i(44620);
        if (mPreloadManager == null) {
            synchronized (CTVideoPreloadManager.class) {
                if (mPreloadManager == null) {
                    mPreloadManager = new CTVideoPreloadManager();
                }
            }
        }
        CTVideoPreloadManager manager = mPreloadManager;
        AppMethodBeat.o(44620);
        return manager;
    }

    private CTVideoPreloadManager() {
        AppMethodBeat.i(44610);
        // With zero core threads and an unbounded queue, the pool starts a single worker when work
        // arrives and queues everything else, so tasks run strictly one after another. That worker
        // exits after 10 seconds idle.
        mExecutorService = new ThreadPoolExecutor(0, 1,
                10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                AppMethodBeat.i(44598);
                Thread thread = new Thread(r, "CTVideoPreloadManager");
                AppMethodBeat.o(44598);
                return thread;
            }
        });
        mPreloadTasks = new ConcurrentHashMap<>();
        mIsStartPreload = true;
        // Read once here and handed to each task, so every task uses the same cache server.
        mHttpProxyCacheServer = CTVideoCacheManager.getInstance().getCacheServerProxy();
        AppMethodBeat.o(44610);
    }

    private ExecutorService mExecutorService;

    /**
     * Called only from loadOrCancelTask in this class, inside its lock; the monitor is reentrant.
     * Empty URLs, and URLs that inferContentType does not report as type 3, are ignored without
     * creating a task.
     */
    private synchronized void addPreloadTask(CTVideoPreloadResources resources) {
        AppMethodBeat.i(44635);
        if (resources == null || TextUtils.isEmpty(resources.videoUrl)) {
            AppMethodBeat.o(44635);
            return;
        }
        final String url = resources.videoUrl;
        int videoType = ExoMediaSourceHelper.inferContentType(url);
        if (videoType != 3) {
            AppMethodBeat.o(44635);
            return;
        }
        CTVideoPreloadTask task = new CTVideoPreloadTask();
        task.mRawUrl = url;
        task.mBiztype = resources.biztype;
        // Level 1 gets 500 * 1024 = 512000; any other level gets 819200. The raw level is stored
        // as well.
        task.mVideoPreloadLength = getPreloadLengthWithLevel(resources.videoPreloadLevel);
        task.videoPreloadLevel = resources.videoPreloadLevel;
        task.mCacheServer = mHttpProxyCacheServer;
        //放入map
        mPreloadTasks.put(url, task);
        if (mIsStartPreload) {
            task.executeOn(mExecutorService);
        }
        AppMethodBeat.o(44635);
    }

    /**
     * Not synchronized itself. The list is first collapsed into a map keyed by videoUrl, so a
     * repeated URL keeps its last entry. Covers are still requested for entries that have no video
     * URL. A null or empty list returns early and leaves current tasks running, while a list whose
     * entries all lack video URLs yields an empty map and cancels every task.
     */
    public void startPreload(List<CTVideoPreloadResources> preloadResourcesList) {
        AppMethodBeat.i(44659);
        if (preloadResourcesList == null || preloadResourcesList.size() == 0) {
            AppMethodBeat.o(44659);
            return;
        }
        long startTime = System.currentTimeMillis();
        Map<String, CTVideoPreloadResources> preloadResources = new HashMap<>();
        for (int i = 0; i < preloadResourcesList.size(); i++) {
            String videoUrl = preloadResourcesList.get(i).videoUrl;
            String coverUrl = preloadResourcesList.get(i).coverImageUrl;
            if (!TextUtils.isEmpty(videoUrl)) {
                preloadResources.put(videoUrl, preloadResourcesList.get(i));
            }
            //预加载视频封面图
            if (!TextUtils.isEmpty(coverUrl)) {
                CtripImageLoader.getInstance().loadBitmap(coverUrl, null);
            }
        }
        loadOrCancelTask(preloadResources);
        LogUtil.d("startPreload_time " + (System.currentTimeMillis() - startTime));
        AppMethodBeat.o(44659);
    }

    /**
     * 复用和去重，同时取消不在本次列表中的任务
     */
    private synchronized void loadOrCancelTask(Map<String, CTVideoPreloadResources> preloadResources) {
        AppMethodBeat.i(44674);
        Iterator<Map.Entry<String, CTVideoPreloadTask>> iterator = mPreloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CTVideoPreloadTask> entry = iterator.next();
            CTVideoPreloadTask task = entry.getValue();
            // Removing matched URLs from the caller's map is what stops the loop below from
            // creating a second task for a video that is already preloading.
            if (preloadResources.containsKey(task.mRawUrl)) {
                preloadResources.remove(task.mRawUrl);
            } else {
                task.cancel();
                iterator.remove();
            }
        }
        for (String url : preloadResources.keySet()) {
            addPreloadTask(preloadResources.get(url));
        }
        AppMethodBeat.o(44674);
    }

    /**
     * 取消当前所有任务并清空任务表
     */
    public synchronized void cancelAllPreload() {
        AppMethodBeat.i(44682);
        Iterator<Map.Entry<String, CTVideoPreloadTask>> iterator = mPreloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CTVideoPreloadTask> entry = iterator.next();
            CTVideoPreloadTask task = entry.getValue();
            if (task != null) {
                task.cancel();
            }
            iterator.remove();
        }
        AppMethodBeat.o(44682);
    }

    /**
     * 取消一个任务
     */
    public synchronized void cancelOneTask(String key) {
        AppMethodBeat.i(44692);
        if (key == null) {
            AppMethodBeat.o(44692);
            return;
        }
        CTVideoPreloadTask task = mPreloadTasks.get(key);
        if (task != null) {
            mPreloadTasks.remove(key);
            task.cancel();
        }
        AppMethodBeat.o(44692);
    }

    /**
     * 去除一个任务
     */
    synchronized void removeTask(String key) {
        AppMethodBeat.i(44697);
        if (key != null) {
            mPreloadTasks.remove(key);
        }
        AppMethodBeat.o(44697);
    }


    /**
     * Only level 1 selects the low length; 0, 2 or any other value yields the default.
     */
    static int getPreloadLengthWithLevel(int level) {
        int length = DEFAULT_PRELOAD_LENGTH;
        if (level == 1) {
            length = LOW_PRELOAD_LENGTH;
        }
        return length;
    }
}
