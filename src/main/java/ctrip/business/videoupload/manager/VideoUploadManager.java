/*
 * Drives a resumable block upload of a video file through a single process-wide manager. The entry
 * point builds auth and chooses the API client. It asks for storage permission when the file is
 * outside app-private storage, then checks existence and size and compresses when needed. Next it
 * either resumes an upload whose uploadId is already stored, by querying block status, or creates
 * a new uploadId. Unfinished blocks go to the executor, each finished block leads to a complete
 * request, and server answers return through the callback classes into this manager's error
 * handlers. Per-file progress lives in the static VideoUploadStatusManager, and the three retry
 * policies are recreated for each file.
 */
package ctrip.business.videoupload.manager;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.business.videoupload.net.BlockUploadClient;
import ctrip.business.videoupload.net.HttpVideoUploadApi;
import ctrip.business.videoupload.net.VideoUploadApi;
import ctrip.business.videoupload.task.SingleBlockUploadTask;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoResolution;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.util.UploadAuth;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;
import ctrip.business.videoupload.util.UploadLogger;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.filestorage.CTFileStorageManager;

import java.io.File;
import java.util.List;

/**
 * 视频业务层集成
 */
@ProguardKeep
public class VideoUploadManager {
    /**
     * Marked volatile so that a thread seeing a non-null instance also sees it fully built, as the
     * double-checked locking in getInstance requires.
     */
    private static volatile VideoUploadManager instance = null;
    private static final Object lock = new Object();

    /**
     * Client for every server request. uploadVideoFileWithPermissionCheck sets it before the
     * upload starts: the block client bound to the auth string when auth is checked, the plain
     * HTTP client otherwise. Each new upload replaces it on this shared instance.
     */
    private VideoUploadApi videoUploadHttpModel;

    private VideoUploadManager() {
    }

    /**
     * Creates the manager lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each building an instance.
     */
    public static VideoUploadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The three policies are read by the callback classes when a request fails, and a null field
     * makes them give up at once. uploadVideoFileInner replaces all three for each file, so no
     * retry state carries over between files.
     */
    VideoUploadRetryPolicy createUploadIdRetryManager;

    VideoUploadRetryPolicy getBlockUploadStatusRetryManager;

    VideoUploadRetryPolicy uploadCompleteRetryManager;

    /**
     * 获取 uploadId 成功后，开始上传视频
     */
    final void addFileUploadTaskToExecutor(final VideoUploadTask uploadTask, final String trulyUploadPath, final String uploadId, final UploadListener listener) {
        // With a null task there is no channel or path to trace, so only the listener is told,
        // with the bare param-error text as payload.
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // Both the source file and the file to send must still exist, and the uploadId must be
        // non-empty, before any block is queued.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists()) {
            // The lengths of missing files are traced as 0 so the trace call never measures a path
            // that is absent.
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() ? 0 : new File(trulyUploadPath).length());
            VideoUploadStatusManager.fileUploadFailed();
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // The block list comes from the status manager, filled by setCurrentUploadId or
        // initRestartVideoUploadStatus. An empty list means there is nothing to send and is
        // treated as a param error.
        final List<VideoFileUploadData> dataList = VideoUploadStatusManager.getUploadDataList();
        if (dataList == null || dataList.isEmpty()) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(uploadTask.filePath).length(), new File(trulyUploadPath).length());
            VideoUploadStatusManager.fileUploadFailed();
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // 如果所有分片都上传完毕，直接拼接
        if (VideoUploadStatusManager.isAllTaskSuccess(uploadId)) {
            // Reached on a resume where the server already holds every block. The merge is
            // requested directly and no block task is queued.
            uploadComplete(uploadTask, trulyUploadPath, uploadId, listener);
            return;
        }

        // Queues one task for each block whose status is not success, keyed by list index. With
        // four blocks where only block 1 is done, tasks for blocks 0, 2 and 3 are queued.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getUploadStatus() != VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                addSingleBlockUploadTaskToExecutor(uploadTask, trulyUploadPath, uploadId, i, listener);
            }
        }
    }

    /**
     * 添加单个上传任务至线程池
     */
    private void addSingleBlockUploadTaskToExecutor(final VideoUploadTask uploadTask, final String trulyUploadPath, final String uploadId, int index, final UploadListener listener) {
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() || index < 0) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() ? 0 : new File(trulyUploadPath).length());
            VideoUploadStatusManager.fileUploadFailed();
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // Each task gets its block index, the uploadId and both paths, and uses the client chosen
        // at entry. Its outcome returns through the anonymous callback below.
        SingleBlockUploadTask task = new SingleBlockUploadTask(index, uploadTask.channel, uploadId, uploadTask.filePath, trulyUploadPath, videoUploadHttpModel, new SingleBlockUploadCallback() {
            @Override
            public void onUploadSuccess(String channel, String filePath, String trulyUploadFilePath, String uploadId) {
                // Tells the executor this task has ended before requesting the merge with the path
                // and uploadId the task reports.
                VideoUploadExecutorManager.taskComplete();

                uploadComplete(uploadTask, trulyUploadFilePath, uploadId, listener);
            }

            @Override
            public void onNetworkError(String channel, String filePath, String trulyUploadFilePath, String uploadId) {
                // A network failure of one block fails the whole file, and is traced with the
                // network flag set.
                singleBlockUploadFailed(channel, filePath, trulyUploadFilePath, uploadId, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR, true, listener);
            }

            @Override
            public void onFailLimitExceeded(String channel, String filePath, String trulyUploadFilePath, String uploadId) {
                // Reaching a block's failure limit also fails the whole file, but without the
                // network flag.
                singleBlockUploadFailed(channel, filePath, trulyUploadFilePath, uploadId, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT, false, listener);
            }

            @Override
            public void onBlockSkipped(String channel, String filePath, String trulyUploadFilePath, String uploadId) {
                // 跳过块不作处理
            }
        });
        // The task runs on the executor's threads, so the callbacks above run there and not on the
        // caller's thread.
        VideoUploadExecutorManager.execute(task);
    }

    /**
     * Validates the task, both files and both sizes, then sends the create request.
     * CreateUploadIdCallback carries the flow on from the answer.
     */
    final void createUploadId(VideoUploadTask uploadTask, String trulyUploadPath, long fileSize, long blockSize, UploadListener listener) {
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // A size of zero or less is rejected. For example, an empty file to send gives a fileSize
        // of 0 and ends with the param error before any request.
        if (TextUtils.isEmpty(uploadTask.channel) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() || fileSize <= 0 || blockSize <= 0) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), fileSize);
            VideoUploadStatusManager.fileUploadFailed();
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // The channel, file size and block size go to the server, and the callback keeps the path
        // and listener for the next step.
        videoUploadHttpModel.createUploadId(uploadTask.channel, fileSize, blockSize, new CreateUploadIdCallback(this, uploadTask, trulyUploadPath, fileSize, blockSize, listener));
    }

    final void getBlockUploadStatusList(VideoUploadTask uploadTask, String trulyUploadPath, String uploadId) {
        if (uploadTask == null) {
            // A null task returns silently, without tracing or notifying any listener.
            return;
        }

        if (TextUtils.isEmpty(uploadTask.channel) || TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists()) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() ? 0 : new File(trulyUploadPath).length());
            // On this failure the biz type set in uploadVideoFile is cleared, and the listener
            // stored in the status manager is notified.
            VideoUploadTraceUtil.clearBizType();
            UploadEventDispatcher.dispatch(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // Records the start of the transfer in the shared status before the query. Each retry of
        // the query records it again.
        VideoUploadStatusManager.startFileUpload();

        // Only the uploadId is sent. BlockUploadStatusCallback keeps the task and paths for
        // resuming or finishing the upload.
        videoUploadHttpModel.queryBlockStatus(uploadId, new BlockUploadStatusCallback(this, uploadTask, trulyUploadPath, uploadId));
    }

    /**
     * 单个视频分片上传失败的处理
     */
    private synchronized void singleBlockUploadFailed(String channel, String filePath, String trulyUploadPath, String uploadId, VideoFileUploadErrorMessage errorMessage, boolean isNetworkError, UploadListener listener) {
        // 如果已经为失败状态，则不重复处理
        if (VideoUploadStatusManager.fileUploadStatusRepeatCheck(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED)) {
            // The method is synchronized on the singleton, so block failures reported from several
            // executor threads are handled one after another. Each one sees the status left by the
            // one before.
            VideoUploadTraceUtil.traceVideoFileUploadFailed(errorMessage.errorDetail, channel, filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length(), new File(trulyUploadPath).length(), isNetworkError);
            // 取消该文件的所用上传任务
            VideoUploadExecutorManager.cancelAllTask();
            // Failure is recorded and the stored upload info cleared after the other block tasks
            // are cancelled and before the listener is notified.
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusManager.clearVideoUploadInfo();
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(channel, filePath, errorMessage.errorDetail, UploadErrorMessages.getErrorToastMessage(errorMessage)));
        }
    }

    /**
     * Validates the task and both files, then asks the server to merge the blocks of this
     * uploadId. The task's syncStandardize flag goes with the request.
     */
    final void uploadComplete(VideoUploadTask uploadTask, String trulyUploadPath, String uploadId, UploadListener listener) {
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }

        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists()) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() ? 0 : new File(trulyUploadPath).length());
            VideoUploadStatusManager.fileUploadFailed();
            // This failure is reported through buildMessageInfo, which takes only detail and
            // toast, not channel and path.
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildMessageInfo(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        videoUploadHttpModel.completeUpload(uploadId, uploadTask.syncStandardize, new UploadCompleteCallback(this, uploadTask, trulyUploadPath, uploadId, listener));
    }

    /**
     * End point for a failed create request. It extracts the raw response body when the payload is
     * an HTTP error, traces it, marks the status failed and notifies the given listener with the
     * create-uploadId error.
     */
    final <T> void onCreateUploadIdFailed(VideoUploadRequestResult result, T resultData, String channel, String filePath, String trulyUploadPath, long fileSize, long blockSize, UploadListener listener) {
        String rawErrorString = null;
        if (resultData instanceof CTHTTPError) {
            rawErrorString = getRawErrorString((CTHTTPError) resultData);
        }

        String defaultFailValue = VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue;
        // The first trace value is always the FAILED code and the second is the actual result
        // code. A null result makes both FAILED.
        VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(defaultFailValue, result == null ? defaultFailValue : result.resultValue, channel, filePath, trulyUploadPath, fileSize, blockSize, JSON.toJSONString(resultData), rawErrorString);
        VideoUploadStatusManager.fileUploadFailed();
        UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL)));
    }

    /**
     * End point for a failed block-status query. Its callers hold no listener, so it notifies the
     * one stored in the status manager.
     */
    final <T> void onGetBlockUploadStatusError(VideoUploadRequestResult result, T resultData, String channel, String filePath, String trulyUploadPath, String uploadId) {
        String rawErrorString = null;
        if (resultData instanceof CTHTTPError) {
            rawErrorString = getRawErrorString((CTHTTPError) resultData);
        }

        String defaultFailValue = VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue;
        // The payload is serialized as JSON for the trace whatever its type. The raw body stays
        // null unless the payload is a CTHTTPError carrying one.
        VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(defaultFailValue, result == null ? defaultFailValue : result.resultValue, channel, filePath, trulyUploadPath, uploadId, JSON.toJSONString(resultData), rawErrorString);
        VideoUploadStatusManager.fileUploadFailed();
        UploadEventDispatcher.dispatch(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED)));
    }

    /**
     * End point for a failed complete request. It traces the failure, marks the status failed and
     * notifies the given listener with the complete-upload error.
     */
    final <T> void onUploadCompleteError(VideoUploadRequestResult result, T resultData, String channel, String filePath, String trulyUploadPath, String uploadId, UploadListener listener) {
        String rawErrorString = null;
        if (resultData instanceof CTHTTPError) {
            rawErrorString = getRawErrorString((CTHTTPError) resultData);
        }

        String defaultFailValue = VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue;
        VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(defaultFailValue, result == null ? defaultFailValue : result.resultValue, channel, filePath, trulyUploadPath, uploadId, JSON.toJSONString(resultData), rawErrorString);
        VideoUploadStatusManager.fileUploadFailed();
        UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildMessageInfo(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED)));
    }

    /**
     * Returns the raw response body decoded with the platform default charset. It returns null
     * when there is no exception or body, or when reading throws, so building an error report
     * cannot throw from here.
     */
    private String getRawErrorString(final CTHTTPError error) {
        String rawError = null;
        try {
            if (error.exception != null && error.exception.getResponseRawBodyData() != null) {
                rawError = new String(error.exception.getResponseRawBodyData());
            }
        } catch (Exception ignore) {
        }
        return rawError;
    }

    /**
     * Fills only dimensions that are zero or negative, taking them from the values the status
     * manager holds for this channel and path. A null response or null video leaves everything as
     * it is.
     */
    final void videoWidthHeightCheck(String channel, String filePath, VideoUploadCompleteResponse completeResponse) {
        if (completeResponse != null && completeResponse.video != null) {
            if (completeResponse.video.width <= 0) {
                completeResponse.video.width = VideoUploadStatusManager.getCurrentVideoWidth(channel, filePath);
            }
            if (completeResponse.video.height <= 0) {
                completeResponse.video.height = VideoUploadStatusManager.getCurrentVideoHeight(channel, filePath);
            }
        }
    }

    /**
     * Returns false only for an existing file of at least 20 MiB (20,971,520 bytes). Smaller
     * files, missing files and empty paths all return true. The caller compresses only on false,
     * so a 15 MiB file is sent without compression.
     */
    private boolean withoutCompressSizeCheck(String filePath) {
        boolean withoutCompress = true;
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            if (new File(filePath).length() >= 20 * 1_024 * 1_024) {
                return false;
            }

            return true;
        }
        return withoutCompress;
    }

    /**
     * The null-task checks in this class call onUploadStatusChange directly with the error detail
     * as payload. Other events go through UploadEventDispatcher with an info object it builds.
     */
    public interface UploadListener {
        /**
         * 单个分片上传状态改变
         *
         * @param blockIndex        单片索引，0基
         * @param uploadedFileSize  已上传的文件大小
         * @param totalFileSize     文件总大小
         * @param uploadSuccess     是否上传成功
         */
        void onSingleBlockUploadProgressChange(int blockIndex, long uploadedFileSize, long totalFileSize, boolean uploadSuccess);

        /**
         * 视频上传进度变化
         *
         * @param uploadedFileSize  已上传的文件大小
         * @param totalFileSize     文件总大小
         * @param uploadSuccess     是否上传成功
         */
        void onUploadProgressChange(long uploadedFileSize, long totalFileSize, boolean uploadSuccess);

        /**
         * 视频状态改变
         */
        <T> void onUploadStatusChange(VideoFileUploadStatus status, T statusData);

        /**
         * 视频编辑器状态变更
         */
        void onVideoEditorProgressChange(float compressProgress, boolean isFinished);
    }

    /**
     * Outcome of one block task. The manager's implementation requests the merge on success, fails
     * the whole file on either error kind and ignores skipped blocks.
     */
    public interface SingleBlockUploadCallback {
        void onUploadSuccess(String channel, String filePath, String trulyUploadPath, String uploadId);

        /**
         * 网络错误
         */
        void onNetworkError(String channel, String filePath, String trulyUploadPath, String uploadId);

        /**
         * 上传失败次数达到上限
         */
        void onFailLimitExceeded(String channel, String filePath, String trulyUploadPath, String uploadId);

        /**
         * 分片跳过
         */
        void onBlockSkipped(String channel, String filePath, String trulyUploadPath, String uploadId);
    }

    /**
     * Result of a cancel asked through UploadTaskManager.
     */
    public interface UploadCancelCallback {
        void onCancel(VideoUploadCancelResult result, String msg);
    }

    /**
     * 取消上传结果回调
     */
    public interface CancelCallback {
        void onCancelResult2(VideoUploadCancelResult cancelResult, String errorMessage);
    }

    /**
     * 视频文件上传流程：
     * 1.checkCondition
     * 2.compress，压缩看参数是否进行压缩，否则使用原视频
     * 3.createUploadId，
     * 3.1 创建的 uploadId 绑定真实上传使用的文件
     * 4.queryBlockStatus，成功结束，失败重试；
     * 5.multiPartUpload，成功结束，失败重试；
     * 6.uploadComplete；
     */
    private synchronized void uploadVideoFile(final VideoUploadTask uploadTask, final UploadListener listener) {
        // A null task can only be reported to the listener, with the bare param-error text.
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }

        // 文件检查(主要检查文件是否存在)
        if (TextUtils.isEmpty(uploadTask.channel) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists()) {
            // These condition failures are traced with the task's biz type and sent to the given
            // listener. They do not touch the status manager, since initVideoUploadStatus has not
            // run yet.
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(uploadTask.bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length());
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        long maxUploadSize = uploadTask.maxUploadSize;
        // A limit of zero or less falls back to 1 GiB (1,073,741,824 bytes).
        if (maxUploadSize <= 0) {
            maxUploadSize = 1_024 * 1_024 * 1_024;
        }
        // The comparison is strict, so a file exactly at the limit passes and one byte more is
        // refused.
        if (new File(uploadTask.filePath).length() > maxUploadSize) {
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(uploadTask.bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.errorDetail, uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length());
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT)));
            return;
        }

        // 上传任务初始化
        VideoUploadTraceUtil.setBizType(uploadTask.bizType);
        // Registers the channel, path and listener in the shared status. Later steps read that
        // listener back through getUploadListener.
        VideoUploadStatusManager.initVideoUploadStatus(uploadTask.channel, uploadTask.filePath, listener);
        // A path already stored for this channel and file points to a compressed copy from an
        // earlier run, which is reused when it still exists.
        String trulyUploadPath = VideoUploadStatusManager.getTrulyUploadPath(uploadTask.channel, uploadTask.filePath);
        // Compression happens only when the task allows it, configuration does not disable it, the
        // live-stream SDK is loaded and the file is at least 20 MiB.
        if (!uploadTask.withoutCompress && !VideoUploadConfig.isCompressionDisabled() && UploadAuth.isLiveStreamSdkLoaded() && !withoutCompressSizeCheck(uploadTask.filePath)) {
            if (!TextUtils.isEmpty(trulyUploadPath) && new File(trulyUploadPath).exists()) { // 上一次压缩完成
                uploadVideoFileInner(uploadTask, trulyUploadPath, listener);
            } else {
                // 需要进行压缩，上传流程被挂起，等压缩完成之后再回调继续进行上传
                VideoCompressManager.getInstance().tryCompressVideo2(uploadTask.bizType, uploadTask.channel, uploadTask.filePath, uploadTask.videoResolution, new VideoCompressManager.EditorCallback() {
                    @Override
                    public void onEditorStart() {
                        // The compressing status reuses buildFailureInfo, with the status's own
                        // message as both detail and toast.
                        UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING.message, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING.message));
                    }

                    @Override
                    public <T> void onEditorResult(VideoEditorResult editorResult, T resultData) {
                        // A non-success result or a payload that is not a String makes the upload
                        // fall back to the source file, so a compression failure does not end the
                        // upload.
                        if (editorResult != VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS || !(resultData instanceof String)) {
                            // 压缩失败时使用原文件上传
                            uploadVideoFileInner(uploadTask, uploadTask.filePath, listener);
                        } else {
                            // On success the payload is the path of the compressed file, which
                            // becomes the file to send.
                            uploadVideoFileInner(uploadTask, (String) resultData, listener);
                        }
                    }

                    @Override
                    public void onEditorProgress(float progress, boolean progressIsFinished) {
                        // Compression progress goes straight to the listener rather than through
                        // the dispatcher.
                        if (listener != null) {
                            listener.onVideoEditorProgressChange(progress, progressIsFinished);
                        }
                    }
                });
            }
        } else {
            // Without compression, the source file itself is sent and the task ends up marked as
            // not compressed.
            uploadVideoFileInner(uploadTask, uploadTask.filePath, listener);
        }
    }

    /**
     * 视频压缩完成后继续进行真实的上传操作
     */
    private synchronized void uploadVideoFileInner(final VideoUploadTask uploadTask, String trulyUploadPath, final UploadListener listener) {
        // A null task only notifies the listener with the bare param-error text.
        if (uploadTask == null) {
            if (listener != null) {
                listener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }

        VideoUploadFileUtil.updateFileBaseInfo(uploadTask.filePath);
        VideoUploadFileUtil.updateTrulyUploadFileBaseInfo(trulyUploadPath);
        // Missing files are traced with length 0, the same guard used throughout this class.
        VideoUploadTraceUtil.traceVideoFileUploadStart(uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length(), trulyUploadPath, TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists() ? 0 : new File(trulyUploadPath).length());
        VideoUploadStatusManager.initTrulyUploadFileInfo(trulyUploadPath);

        // An id stored for this channel, source and file to send means an earlier attempt can be
        // resumed. An empty id means a new upload is started.
        String uploadId = VideoUploadStatusManager.getCurrentUploadId(uploadTask.channel, uploadTask.filePath, trulyUploadPath);
        // The file counts as compressed when the two paths differ, compared case-insensitively.
        // The flag feeds the success traces and the listener info.
        uploadTask.setCompressed(!trulyUploadPath.equalsIgnoreCase(uploadTask.filePath));

        // 重试机制定义
        createUploadIdRetryManager = new VideoUploadRetryPolicy();
        // These fields live on the shared singleton, so a new file replaces the policies that any
        // callback of an earlier file would consult.
        getBlockUploadStatusRetryManager = new VideoUploadRetryPolicy();
        uploadCompleteRetryManager = new VideoUploadRetryPolicy();

        // An empty id leads to a create request; otherwise the block-status query decides whether
        // to resume or finish.
        if (TextUtils.isEmpty(uploadId)) {
            uploadVideoFileWhenUploadIdEmpty(uploadTask, trulyUploadPath);
        } else {
            getBlockUploadStatusList(uploadTask, trulyUploadPath, uploadId);
        }
    }

    /**
     * uploadId 为空，创建上传 ID
     */
    private synchronized void uploadVideoFileWhenUploadIdEmpty(final VideoUploadTask uploadTask, String trulyUploadPath) {
        // Returns silently for a null task.
        if (uploadTask == null) {
            return;
        }

        if (TextUtils.isEmpty(uploadTask.channel) || TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() || TextUtils.isEmpty(trulyUploadPath) || !new File(trulyUploadPath).exists()) {
            // This trace carries only the channel and paths, without sizes or block count. The biz
            // type is then cleared and the stored listener notified.
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, uploadTask.channel, uploadTask.filePath, trulyUploadPath);
            VideoUploadTraceUtil.clearBizType();
            UploadEventDispatcher.dispatch(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)));
            return;
        }

        // Records the start of the transfer in the shared status before the create request.
        VideoUploadStatusManager.startFileUpload();

        // 创建 UploadId，分片大小 5MB
        createUploadId(uploadTask, trulyUploadPath, new File(trulyUploadPath).length(), 5 * 1_024 * 1_024L, VideoUploadStatusManager.getUploadListener());
    }

    // 取消上传任务
    protected synchronized void cancelVideoUpload(final String channel, final String filePath, final CancelCallback listener) {
        // An empty channel or path is refused with a param error, and no cancel event is
        // dispatched.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onCancelResult2(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }

        // A compression still running for this channel and file is cancelled through the editor.
        // The listener's result mirrors the editor's cancel result.
        if (VideoCompressManager.getInstance().isSameCompressTask(channel, filePath)) {
            VideoUploadTraceUtil.traceVideoFileUploadCompressCancel(channel, filePath, new File(filePath).length());
            VideoCompressManager.getInstance().cancelEditor(new VideoCompressManager.CancelCallback() {
                @Override
                public void onCancelResult(VideoEditorCancelResult cancelResult, String errorMessage) {
                    if (listener != null) {
                        if (cancelResult == VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_SUCCESS) {
                            listener.onCancelResult2(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                        } else {
                            listener.onCancelResult2(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED, errorMessage);
                        }
                    }
                }
            });
        } else {
            // 只取消当前正在上传的任务
            if (!(channel.equalsIgnoreCase(VideoUploadStatusManager.getCurrentChannel()) && filePath.equalsIgnoreCase(VideoUploadStatusManager.getCurrentFilePath()))) {
                // Channel and path are matched case-insensitively against the current upload.
                // Anything else is reported as task not found and returns before the cancel event.
                if (listener != null) {
                   listener.onCancelResult2(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
                }
                return;
            }

            // The trace takes the current truly-upload path, uploadId and block count from the
            // status manager before they are reset and cleared below.
            VideoUploadTraceUtil.traceVideoFileUploadUserCancel(channel, filePath, VideoUploadStatusManager.getCurrentTrulyUploadFilePath(), VideoUploadStatusManager.getCurrentUploadId(), VideoUploadStatusManager.getCurrentFileBlockCount(), TextUtils.isEmpty(filePath) || !new File(filePath).exists() ? 0 : new File(filePath).length(), VideoUploadStatusManager.getVideoTotalLength());

            // Block tasks are cancelled before the shared status is reset and the stored upload
            // info cleared.
            VideoUploadExecutorManager.cancelAllTask();
            VideoUploadStatusManager.resetVideoUploadStatus();
            VideoUploadStatusManager.clearVideoUploadInfo();

            if (listener != null) {
                listener.onCancelResult2(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
            }
        }

        // Both the compress-cancel path and the upload-cancel path reach here.
        UploadLogger.log("cancelVideoUpload()...filePath ==  " + filePath);

        // The cancel event goes to the listener stored in the status manager whatever result the
        // editor reports to the caller's listener.
        UploadEventDispatcher.dispatch(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL, UploadEventDispatcher.buildFailureInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL)));
    }

    /**
     * 上传视频文件主入口需要进行权限校验，无权限的话在主页进行申请；
     * 有权限的话继续进行上传。
     */
    protected synchronized void uploadVideoFileWithPermissionCheck(
            final VideoUploadTask uploadTask,
            final UploadListener listener
    ) {
        // A null task returns silently, without notifying the listener.
        if (uploadTask == null) {
            return;
        }

        // 为埋点提供源视频时长、宽高和码率
        VideoUploadTraceUtil.setFileVideoDuration(uploadTask.getFileLength());
        // The source duration, width, height and bitrate are recorded for the traces before any
        // check can fail.
        VideoUploadTraceUtil.setOriginVideoWidth(uploadTask.getOriginalWidth());
        VideoUploadTraceUtil.setOriginVideoHeight(uploadTask.getOriginalHeight());
        VideoUploadTraceUtil.setOriginVideoBitrate(uploadTask.getOriginalBitrate());

        // A task without a resolution defaults to 1080P, which is later passed to the compressor.
        if (uploadTask.getVideoResolution() == null) {
            uploadTask.setVideoResolution(VideoResolution.RESOLUTION_1080P);
        }

        // 需要鉴权时生成鉴权信息
        if (!uploadTask.withOutAuthCheck) {
            // Without a caller-supplied auth string, a channel credential is built. Otherwise the
            // given token is wrapped together with the channel. The verification type recorded for
            // traces follows the branch taken.
            if (TextUtils.isEmpty(uploadTask
                    .getAuth())) {
                VideoUploadTraceUtil.setVerificationType("credential");

                uploadTask.setAuth(UploadAuth.buildChannelAuthorization(uploadTask.getChannel()));
            } else {
                uploadTask.setAuth(UploadAuth.buildAuthorization(uploadTask.channel, uploadTask.auth));

                VideoUploadTraceUtil.setVerificationType("token");
            }
        }

        // 校验鉴权信息是否正常获取
        if (!uploadTask.withOutAuthCheck && TextUtils.isEmpty(uploadTask.getAuth())) {
            // Either builder may return an empty string. That ends the upload with the get-auth
            // error before any client is created.
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(uploadTask.bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL.errorDetail, uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length());
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL)));
            return;
        }

        // The choice of client follows the same flag as auth, and the trace records whether the
        // newer API is used.
        if (!uploadTask.withOutAuthCheck) {
            VideoUploadTraceUtil.setIsNewApi(true);
            videoUploadHttpModel = new BlockUploadClient(uploadTask.getAuth());
        } else {
            VideoUploadTraceUtil.setIsNewApi(false);
            videoUploadHttpModel = new HttpVideoUploadApi();
        }

        // APP 私有目录下视频不需要申请权限
        if (CTFileStorageManager.getInstance().appPrivatePath(uploadTask.filePath)) {
            // Files in app-private storage skip the permission request and start uploading right
            // away on this thread.
            uploadVideoFile(uploadTask, listener);
            return;
        }

        // 申请读取，写入权限，申请通过之后进行视频上传操作
        String[] permissions;
        // Android 13 及以上申请视频读取权限
        if (Build.VERSION.SDK_INT >= 33) {
            // From API level 33 only the video read permission is requested.
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            // Below API level 33 both external storage permissions are requested.
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        // The request is made against the current activity, and the upload continues inside the
        // callback once permission is granted.
        CTPermissionHelper.requestPermissions(
                FoundationContextHolder.getCurrentActivity(),
                permissions,
                true,
                new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(
                            String[] permissions,
                            CTPermissionHelper.PermissionResult[] results
                    ) {
                        // Null or empty arrays count as a denial. The grant is then checked again
                        // with checkSelfPermission instead of being read from results. From API 33
                        // only the video permission must be granted; below it both storage
                        // permissions must be.
                        if (permissions != null && permissions.length > 0 && results != null && results.length > 0) {
                            // 按实际申请的权限校验
                            boolean granted = Build.VERSION.SDK_INT >= 33
                                    ? checkHasPermissions(Manifest.permission.READ_MEDIA_VIDEO)
                                    : checkHasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && checkHasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (granted) {
                                uploadVideoFile(uploadTask, listener);
                                return;
                            }
                        }

                        // A denied or unanswered request ends the upload with the permission
                        // error, sent to the caller's listener.
                        VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(uploadTask.bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL.errorDetail, uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length());
                        UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL)));
                        return;
                    }

                    @Override
                    public void onPermissionsError(String errorMsg, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                        // A permission error from the helper is reported the same way as a denial.
                        VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(uploadTask.bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL.errorDetail, uploadTask.channel, uploadTask.filePath, TextUtils.isEmpty(uploadTask.filePath) || !new File(uploadTask.filePath).exists() ? 0 : new File(uploadTask.filePath).length());
                        UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(uploadTask.channel, uploadTask.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL)));
                    }
                }
        );
    }

    private boolean checkHasPermissions(String permission) {
        // Checks against the current activity, the same one used for the request.
        return PermissionChecker.checkSelfPermission(FoundationContextHolder.getCurrentActivity(), permission) == PermissionChecker.PERMISSION_GRANTED;
    }
}
