package ctrip.base.ui.videoplayer.preload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import ctrip.base.ui.videoplayer.cache.HttpProxyCacheServer;
import ctrip.foundation.util.LogUtil;

/**
 * Loads the start of one video into the cache. When it ends (done, failed or cancelled) it leaves
 * the preload manager's task table.
 */
public class CTVideoPreloadTask implements Runnable {
    String mRawUrl;
    String mBiztype;
    int mVideoPreloadLength;
    int videoPreloadLevel;
    HttpProxyCacheServer mCacheServer;

    private final AtomicBoolean mCancelled = new AtomicBoolean(false);

    void executeOn(ExecutorService executorService) {
        executorService.submit(this);
    }

    void cancel() {
        mCancelled.set(true);
    }

    @Override
    public void run() {
        try {
            if (!mCancelled.get() && mCacheServer != null) {
                mCacheServer.preload(mRawUrl, mVideoPreloadLength, mCancelled);
            }
        } catch (Exception e) {
            LogUtil.d("video preload failed: " + mRawUrl + " " + e);
        } finally {
            if (!mCancelled.get()) {
                CTVideoPreloadManager.getInstance().removeTask(mRawUrl);
            }
        }
    }
}
