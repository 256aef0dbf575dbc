/*
 * Uploads one block of a video file and decides what happens after each status the upload API
 * reports. run hands the block file to VideoUploadApi.uploadBlock with a listener. The listener
 * records the block status, stops if the file is no longer the current upload, and then reports
 * overall success, reports too many failures, or waits and resubmits this same task to the upload
 * executor. Resubmission only happens while the shared file status is still uploading, and tasks
 * order themselves by block index.
 */
package ctrip.business.videoupload.task;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.videoupload.net.VideoUploadApi;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.manager.VideoUploadExecutorManager;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.business.videoupload.util.UploadLogger;

import java.io.File;

/**
 * <p>单个Block 上传任务。</p>
 * <p>当发生网络问题时，对此Block 的上传重试{@value MAX_NETWORK_RETRIES}次</p>
 */
public class SingleBlockUploadTask implements Comparable, Runnable {

    /**
     * Only network errors count against this limit. The waits before retries are 1, 2, 4 and 8
     * seconds, and the fifth network error in a row ends with onNetworkError.
     */
    private static final int MAX_NETWORK_RETRIES = 4;

    private VideoUploadApi uploader;
    private int blockIndex;
    private String traceId;
    private String fileKey;

    private String filePath;
    private String blockPath;

    private VideoUploadManager.SingleBlockUploadCallback callback;

    /**
     * Count of consecutive network retries for this task; it is volatile because the listener that
     * changes it and later runs of the task may be on different threads.
     */
    private volatile int retryCount;

    /**
     * traceId and callback are not checked and may be null, and every use of callback is guarded.
     * Both files must already exist when the task is built, or the IllegalArgumentException is
     * thrown.
     */
    public SingleBlockUploadTask(int blockIndex, String traceId, String fileKey, String filePath, String blockPath,
                                 VideoUploadApi uploader, VideoUploadManager.SingleBlockUploadCallback callback) {
        AppMethodBeat.i(18161);
        if (blockIndex < 0 ||
                TextUtils.isEmpty(fileKey) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(blockPath) ||
                !new File(filePath).exists() || !new File(blockPath).exists() ||
                uploader == null) {
            // 参数异常，立即抛出
            IllegalArgumentException exception = new IllegalArgumentException("SingleBlockUploadTask Param Error!");
            AppMethodBeat.o(18161);
            throw exception;
        }
        this.blockIndex = blockIndex;
        this.traceId = traceId;
        this.fileKey = fileKey;
        this.filePath = filePath;
        this.blockPath = blockPath;
        this.uploader = uploader;
        this.callback = callback;
        AppMethodBeat.o(18161);
    }

    /**
     * <p>提交Block 上传任务</p>
     */
    private void scheduleUpload() {
        AppMethodBeat.i(18193);
        // If the shared file status has left the uploading state, the task is not resubmitted and
        // no callback is made for it.
        if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
            VideoUploadExecutorManager.execute(this);
        }
        AppMethodBeat.o(18193);
    }

    @Override
    public int compareTo(Object another) {
        AppMethodBeat.i(18199);
        // Any object that is not a SingleBlockUploadTask fails the cast with ClassCastException.
        int result = compareBlockIndex((SingleBlockUploadTask)another);
        AppMethodBeat.o(18199);
        return result;
    }

    public int compareBlockIndex(SingleBlockUploadTask another) {
        AppMethodBeat.i(18171);
        if (another == null) {
            // 程序异常，立即抛出
            NullPointerException exception = new NullPointerException("SingleBlockUploadTask can't be Null!");
            AppMethodBeat.o(18171);
            throw exception;
        }
        // Plain subtraction: block 3 against block 5 gives -2, so lower indices sort first. The
        // constructor keeps indices non-negative, so the difference cannot overflow.
        int result = this.blockIndex - another.blockIndex;
        AppMethodBeat.o(18171);
        return result;
    }

    @Override
    public void run() {
        AppMethodBeat.i(18187);
        VideoUploadTraceUtil.traceVideoPartUploadStart(traceId, filePath, blockPath, fileKey, blockIndex);
        UploadLogger.log("uploadVideoBlock()....filePath == " + filePath + " blockIndex == " + blockIndex);
        uploader.uploadBlock(fileKey, new File(blockPath), blockIndex, new VideoUploadStatusManager.BlockStatusListener() {

            @Override
            public void onBlockStatusChanged(String fileKey, final int blockIndex, VideoBlockUploadStatus uploadStatus, final String result) {
                // The status is stored before the current-file check, so a block of a file that is
                // no longer current still records its result but triggers no callback or retry.
                AppMethodBeat.i(18139);
                // 更新Block 上传状态
                VideoUploadStatusManager.updateUploadBlockStatus(fileKey, blockIndex, uploadStatus);
                // 检查此文件上传任务是否为当前上传任务
                if (!VideoUploadStatusManager.currentUploadFileCheck(filePath, blockPath, fileKey)) {
                    AppMethodBeat.o(18139);
                    return;
                }

                /**
                 * <p>视频Block 上传成功确认</p>
                 * */
                if (uploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                    // Block 上传成功，重置网络请求重试次数
                    retryCount = 0;

                    VideoUploadTraceUtil.traceVideoPartUploadResultSuccess(traceId, filePath, blockPath, fileKey, blockIndex, result);

                    // 首先根据当前文件所有视频分片信息状态，检查文件是否上传成功
                    if (VideoUploadStatusManager.isAllTaskSuccess(fileKey)) {
                        // 当前文件已经上传成功
                        // 上层可以通过 CallBack的onUploadSuccess确定视频上传成功。
                        if (callback != null) {
                            // 不论此Block 在sdk的重试次数是多少，确认整个文件上传成功之后，
                            callback.onUploadSuccess(traceId, filePath, blockPath, fileKey);
                        }
                    }
                    /**
                     * <p>视频Block 上传失败确认</p>
                     * */
                } else if (uploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED) {
                    // 上传为失败，先重置网络请求重试次数
                    retryCount = 0;
                    // Because the count was just reset, a later network error on this task starts
                    // again from a 1 second wait.
                    VideoUploadTraceUtil.traceVideoPartUploadResultFailed(
                            VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED.message,
                            traceId, filePath, blockPath, fileKey, blockIndex, result);
                    // 检查统计失败个数
                    if (VideoUploadStatusManager.isExceedsFailedCountLimit(fileKey, blockIndex)) {
                        // 失败数目超出上限
                        if (callback != null) {
                            callback.onFailLimitExceeded(traceId, filePath, blockPath, fileKey);
                        }
                    } else if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
                        try {
                            // A rejected block always waits a flat 2 seconds before resubmission,
                            // unlike the growing wait for network errors, and the sleep runs on
                            // the thread delivering the status.
                            Thread.sleep(2 * 1000);
                            // 这次重试是由于Block 上传失败，增加重试计数
                            VideoUploadStatusManager.retryCountIncrease();
                            scheduleUpload();
                        } catch (InterruptedException e) {
                            // An interrupted wait skips the block: the callback gets
                            // onBlockSkipped and the task is not resubmitted.
                            if (callback != null) {
                                callback.onBlockSkipped(traceId, filePath, blockPath, fileKey);
                            }
                        }
                    }

                    /**
                     * <p>视频Block 网络请求失败确认：允许重试{@value MAX_NETWORK_RETRIES}次</p>
                     * */
                } else if (uploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR &&
                        VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
                    // If the file is no longer uploading, a network error is recorded above but
                    // otherwise ignored. With retryCount at 2, for example, the wait is 2^2 = 4
                    // seconds, and the count becomes 3 before the task is resubmitted.
                    if (retryCount < MAX_NETWORK_RETRIES) {
                        try {
                            // 网络请求重试间隔时间随请求次数指数增长
                            // 首次重试时间由于在此重试，重试次数为0，数值为1S；之后每次重试都是前一次的2次幂的时长
                            Thread.sleep((long)(Math.pow(2, retryCount) * 1000));
                            // 这次重试是由于网络请求失败，增加重试计数
                            VideoUploadStatusManager.retryCountIncrease();
                            // The task's own count rises after the shared count and just before
                            // resubmission, so the next network error reads the new value.
                            retryCount += 1;
                            scheduleUpload();
                        } catch (InterruptedException e) {
                            if (callback != null) {
                                callback.onBlockSkipped(traceId, filePath, blockPath, fileKey);
                            }
                        }
                    } else {
                        // 重试次数已经达到上限，记录上报相关信息
                        if (callback != null) {
                            // Once the retries are used up the task stops here; it is not
                            // resubmitted and its count is not reset.
                            callback.onNetworkError(traceId, filePath, blockPath, fileKey);
                        }

                        VideoUploadTraceUtil.traceVideoPartUploadResultFailed(
                                VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR.message,
                                traceId, filePath, blockPath, fileKey, blockIndex, result);
                    }
                }
                AppMethodBeat.o(18139);
            }
        });
        AppMethodBeat.o(18187);
    }
}
