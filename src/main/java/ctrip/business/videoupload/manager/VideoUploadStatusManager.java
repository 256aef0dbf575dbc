package ctrip.business.videoupload.manager;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ctrip.business.videoupload.bean.BlockUploadInfo;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.util.VideoUploadFileUtil;

/**
 * The state of the current video upload: the file, its upload id and host, its blocks with their
 * status and progress, and how many times its requests were retried.
 */
public class VideoUploadStatusManager {
    /**
     * A block that failed more often than this fails the whole file.
     */
    private static final int MAX_BLOCK_FAILED_COUNT = 3;

    private static final AtomicInteger sRetryCount = new AtomicInteger(0);

    private static String sCurrentChannel;
    private static String sCurrentFilePath;
    private static String sCurrentTrulyUploadFilePath;
    private static String sCurrentUploadId;
    private static String sCurrentUploadHost;
    private static int sCurrentFileBlockCount;
    private static long sVideoTotalLength;
    private static VideoFileUploadStatus sCurrentFileUploadStatus;
    private static final List<VideoFileUploadData> sUploadDataList = new ArrayList<>();
    private static VideoUploadManager.UploadListener sUploadListener;

    /**
     * Counts one more retry of a request of the current upload.
     */
    public static void retryCountIncrease() {
        sRetryCount.incrementAndGet();
    }

    public static int getRetryCount() {
        return sRetryCount.get();
    }

    /**
     * Starts the state of an upload of this file for this listener. The upload id, sent file and
     * blocks of the same file are kept, so that its upload resumes; another file clears them.
     */
    public static synchronized void initVideoUploadStatus(String channel, String filePath, VideoUploadManager.UploadListener listener) {
        if (!TextUtils.equals(channel, sCurrentChannel) || !TextUtils.equals(filePath, sCurrentFilePath)) {
            clearVideoUploadInfo();
            sCurrentChannel = channel;
            sCurrentFilePath = filePath;
        }
        sUploadListener = listener;
        resetVideoUploadStatus();
    }

    public static synchronized VideoUploadManager.UploadListener getUploadListener() {
        return sUploadListener;
    }

    /**
     * The file sent for this source file in its last upload (the compressed copy or the source);
     * null when none is kept.
     */
    public static synchronized String getTrulyUploadPath(String channel, String filePath) {
        if (TextUtils.equals(channel, sCurrentChannel) && TextUtils.equals(filePath, sCurrentFilePath)) {
            return sCurrentTrulyUploadFilePath;
        }
        return null;
    }

    /**
     * Rebuilds the blocks of a resumed upload from what the service holds: the blocks it names
     * (1-based) count as sent.
     */
    public static synchronized void initRestartVideoUploadStatus(String filePath, String trulyUploadPath, String uploadId, BlockUploadInfo info, VideoUploadManager.UploadListener listener) {
        sCurrentFilePath = filePath;
        sCurrentTrulyUploadFilePath = trulyUploadPath;
        sVideoTotalLength = TextUtils.isEmpty(trulyUploadPath) ? 0 : new File(trulyUploadPath).length();
        sCurrentUploadId = uploadId;
        sUploadListener = listener;
        int blockCount = 0;
        if (info != null && info.totalSize > 0 && info.partSize > 0) {
            blockCount = (int) ((info.totalSize + info.partSize - 1) / info.partSize);
        }
        if (blockCount <= 0 && !TextUtils.isEmpty(trulyUploadPath)) {
            blockCount = VideoUploadFileUtil.getBlockCount(new File(trulyUploadPath));
        }
        sCurrentFileBlockCount = blockCount;
        sUploadDataList.clear();
        for (int i = 0; i < blockCount; i++) {
            sUploadDataList.add(new VideoFileUploadData(i));
        }
        if (info != null && info.parts != null) {
            for (int part : info.parts) {
                if (part >= 1 && part <= blockCount) {
                    VideoFileUploadData data = sUploadDataList.get(part - 1);
                    data.setUploadStatus(VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS);
                    data.setUploadedBytes(Math.min(info.partSize, sVideoTotalLength - (part - 1) * info.partSize));
                }
            }
        }
    }

    /**
     * Remembers the file whose upload is about to be sent, and its length.
     */
    public static synchronized void initTrulyUploadFileInfo(String trulyUploadPath) {
        sCurrentTrulyUploadFilePath = trulyUploadPath;
        sVideoTotalLength = TextUtils.isEmpty(trulyUploadPath) ? 0 : new File(trulyUploadPath).length();
    }

    /**
     * Stores the id and host the service gave, and one not-yet-sent entry per block.
     */
    public static synchronized void setCurrentUploadId(String uploadId, int blockCount, String uploadHost) {
        sCurrentUploadId = uploadId;
        sCurrentUploadHost = uploadHost;
        sCurrentFileBlockCount = blockCount;
        sUploadDataList.clear();
        for (int i = 0; i < blockCount; i++) {
            sUploadDataList.add(new VideoFileUploadData(i));
        }
    }

    /**
     * The id of a started upload of this file, to resume it; null when none is kept.
     */
    public static synchronized String getCurrentUploadId(String channel, String filePath, String trulyUploadPath) {
        if (TextUtils.equals(channel, sCurrentChannel) && TextUtils.equals(filePath, sCurrentFilePath)
                && TextUtils.equals(trulyUploadPath, sCurrentTrulyUploadFilePath)) {
            return sCurrentUploadId;
        }
        return null;
    }

    public static synchronized String getCurrentUploadId() {
        return sCurrentUploadId;
    }

    /**
     * The host blocks of this upload go to; null for another upload id.
     */
    public static synchronized String getUploadHostByUploadId(String uploadId) {
        return TextUtils.equals(uploadId, sCurrentUploadId) ? sCurrentUploadHost : null;
    }

    public static synchronized String getCurrentChannel() {
        return sCurrentChannel;
    }

    public static synchronized String getCurrentFilePath() {
        return sCurrentFilePath;
    }

    public static synchronized String getCurrentTrulyUploadFilePath() {
        return sCurrentTrulyUploadFilePath;
    }

    public static synchronized int getCurrentFileBlockCount() {
        return sCurrentFileBlockCount;
    }

    public static synchronized long getVideoTotalLength() {
        return sVideoTotalLength;
    }

    public static synchronized VideoFileUploadStatus getCurrentFileUploadStatus() {
        return sCurrentFileUploadStatus;
    }

    /**
     * The blocks of the current upload, by 0-based index.
     */
    public static synchronized List<VideoFileUploadData> getUploadDataList() {
        return new ArrayList<>(sUploadDataList);
    }

    public static synchronized void startFileUpload() {
        sCurrentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING;
    }

    public static synchronized void fileUploadSuccess() {
        sCurrentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS;
    }

    public static synchronized void fileUploadFailed() {
        sCurrentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED;
    }

    /**
     * True when the file is not yet in the given status, so the change is handled only once.
     */
    public static synchronized boolean fileUploadStatusRepeatCheck(VideoFileUploadStatus status) {
        return sCurrentFileUploadStatus != status;
    }

    /**
     * Puts the file back to no status and the retry count to zero.
     */
    public static synchronized void resetVideoUploadStatus() {
        sCurrentFileUploadStatus = null;
        sRetryCount.set(0);
    }

    /**
     * Forgets the current file, its upload id, host and blocks.
     */
    public static synchronized void clearVideoUploadInfo() {
        sCurrentChannel = null;
        sCurrentFilePath = null;
        sCurrentTrulyUploadFilePath = null;
        sCurrentUploadId = null;
        sCurrentUploadHost = null;
        sCurrentFileBlockCount = 0;
        sVideoTotalLength = 0;
        sUploadDataList.clear();
    }

    /**
     * Records how the upload of one block of this upload id ended.
     */
    public static synchronized void updateUploadBlockStatus(String uploadId, int blockIndex, VideoBlockUploadStatus status) {
        VideoFileUploadData data = getBlock(uploadId, blockIndex);
        if (data != null) {
            data.setUploadStatus(status);
        }
    }

    /**
     * Records how many bytes of one block were sent.
     */
    public static void updateUploadProgress(String uploadId, long contentLength, int blockIndex, long bytesWritten, long preBlockBytesRead, boolean done) {
        VideoUploadManager.UploadListener listener;
        long uploaded = 0;
        long total;
        boolean allDone = true;
        synchronized (VideoUploadStatusManager.class) {
            VideoFileUploadData data = getBlock(uploadId, blockIndex);
            if (data == null) {
                return;
            }
            data.setUploadedBytes(done ? contentLength : bytesWritten);
            for (VideoFileUploadData block : sUploadDataList) {
                uploaded += block.getUploadedBytes();
                allDone &= block == data ? done : block.getUploadStatus() == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS;
            }
            total = sVideoTotalLength;
            listener = sUploadListener;
        }
        if (listener != null) {
            listener.onSingleBlockUploadProgressChange(blockIndex, done ? contentLength : bytesWritten, contentLength, done);
            listener.onUploadProgressChange(Math.min(uploaded, total), total, allDone);
        }
    }

    /**
     * True while the block belongs to the upload now running: same upload id and file.
     */
    public static synchronized boolean currentUploadFileCheck(String filePath, String blockPath, String uploadId) {
        return TextUtils.equals(uploadId, sCurrentUploadId)
                && (TextUtils.equals(filePath, sCurrentFilePath) || TextUtils.equals(blockPath, sCurrentTrulyUploadFilePath));
    }

    /**
     * True when every block of this upload id was sent.
     */
    public static synchronized boolean isAllTaskSuccess(String uploadId) {
        if (!TextUtils.equals(uploadId, sCurrentUploadId) || sUploadDataList.isEmpty()) {
            return false;
        }
        for (VideoFileUploadData data : sUploadDataList) {
            if (data.getUploadStatus() != VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts one more failure of the block; true once it failed more than the limit.
     */
    public static synchronized boolean isExceedsFailedCountLimit(String uploadId, int blockIndex) {
        VideoFileUploadData data = getBlock(uploadId, blockIndex);
        if (data == null) {
            return true;
        }
        data.setFailedCount(data.getFailedCount() + 1);
        return data.getFailedCount() > MAX_BLOCK_FAILED_COUNT;
    }

    public static int getCurrentVideoWidth(String channel, String filePath) {
        return readVideoSize(channel, filePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public static int getCurrentVideoHeight(String channel, String filePath) {
        return readVideoSize(channel, filePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /**
     * Reads a size of the sent file of the current upload; 0 for another file or when unreadable.
     */
    private static int readVideoSize(String channel, String filePath, int key) {
        String path;
        synchronized (VideoUploadStatusManager.class) {
            if (!TextUtils.equals(channel, sCurrentChannel) || !TextUtils.equals(filePath, sCurrentFilePath)) {
                return 0;
            }
            path = TextUtils.isEmpty(sCurrentTrulyUploadFilePath) ? sCurrentFilePath : sCurrentTrulyUploadFilePath;
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static VideoFileUploadData getBlock(String uploadId, int blockIndex) {
        if (!TextUtils.equals(uploadId, sCurrentUploadId) || blockIndex < 0 || blockIndex >= sUploadDataList.size()) {
            return null;
        }
        return sUploadDataList.get(blockIndex);
    }

    /**
     * Told how the upload of one block of a file ended.
     */
    public interface BlockStatusListener {
        void onBlockStatusChanged(String fileKey, int blockIndex, VideoBlockUploadStatus uploadStatus, String result);
    }
}
