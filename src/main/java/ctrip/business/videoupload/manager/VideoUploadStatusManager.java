package ctrip.business.videoupload.manager;

import java.util.concurrent.atomic.AtomicInteger;

import ctrip.business.videoupload.bean.VideoBlockUploadStatus;

/**
 * The state of the current video upload. For now: how many times its requests were retried.
 */
public class VideoUploadStatusManager {
    private static final AtomicInteger sRetryCount = new AtomicInteger(0);

    /**
     * Counts one more retry of a request of the current upload.
     */
    public static void retryCountIncrease() {
        sRetryCount.incrementAndGet();
    }

    /**
     * Told how the upload of one block of a file ended.
     */
    public interface BlockStatusListener {
        void onBlockStatusChanged(String fileKey, int blockIndex, VideoBlockUploadStatus uploadStatus, String result);
    }
}
