/*
 * Handles the answer to the create-uploadId request that starts a fresh multipart upload. On
 * success it traces the new id and computes how many blocks the file to send splits into. It then
 * stores the id, the block count and passId in the shared status manager and asks the manager to
 * start sending blocks. A block count of zero or less ends the upload as failed instead. On
 * failure it either reports straight to the manager or hands the result to the create-uploadId
 * retry policy through a CreateUploadIdRetryCallback that reads this instance's fields.
 */
package ctrip.business.videoupload.manager;

import ctrip.business.videoupload.net.VideoUploadApi;
import ctrip.business.videoupload.bean.UploadIdInfo;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class CreateUploadIdCallback implements VideoUploadApi.UploadCallback {

    final VideoUploadManager manager;
    final VideoUploadTask task;
    final String trulyUploadPath;
    /**
     * Byte length of the file to send, measured when the request was made. Traces and retries
     * reuse this value instead of measuring the file again.
     */
    final long fileSize;
    /**
     * Block size given in the create request; uploadVideoFileWhenUploadIdEmpty passes 5 MiB.
     */
    final long blockSize;
    /**
     * Listener supplied by the caller. The manager's create path passes the listener held by the
     * status manager.
     */
    final VideoUploadManager.UploadListener listener;

    CreateUploadIdCallback(VideoUploadManager manager, VideoUploadTask task, String trulyUploadPath, long fileSize, long blockSize, VideoUploadManager.UploadListener listener) {
        this.manager = manager;
        this.task = task;

        this.trulyUploadPath = trulyUploadPath;
        this.fileSize = fileSize;
        this.blockSize = blockSize;

        this.listener = listener;
    }

    @Override
    public <T> void onResult(VideoUploadRequestResult result, T resultData) {
        // A success code with any payload other than UploadIdInfo is treated as a failure and may
        // be retried.
        if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof UploadIdInfo) {
            String uploadId = ((UploadIdInfo) resultData).uploadId;
            String passId = ((UploadIdInfo) resultData).passId;

            String successValue = VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue;
            VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(successValue, successValue, task.channel, task.filePath, trulyUploadPath, fileSize, blockSize, uploadId);

            // 计算分片数，失败则直接抛错误信息给外部；成功则添加文件上传任务至上传队列中
            int count = VideoUploadFileUtil.getBlockCount(new File(trulyUploadPath));
            // A count of zero or less means the file could not be split. The upload stops here,
            // before the id is stored or any block task is queued.
            if (count <= 0) {
                VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail, task.channel, task.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), fileSize);
                // The shared status is marked failed before the listener hears of it.
                VideoUploadStatusManager.fileUploadFailed();
                UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(task.channel, task.filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL)));
                return;
            }

            // The id and block count are stored before addFileUploadTaskToExecutor runs, because
            // that method reads the block data list and completion state from the status manager.
            VideoUploadStatusManager.setCurrentUploadId(uploadId, count, passId);

            manager.addFileUploadTaskToExecutor(task, trulyUploadPath, uploadId, listener);
        } else {
            // With no retry policy, the failure is traced with a null uploadId, since none has
            // been issued, and reported at once.
            if (manager.createUploadIdRetryManager == null) {
                VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, task.channel, task.filePath, trulyUploadPath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), fileSize);
                manager.onCreateUploadIdFailed(result, resultData, task.channel, task.filePath, trulyUploadPath, fileSize, blockSize, listener);
            } else {
                // The policy decides from the result code whether to retry, and reports back
                // through the retry callback. That callback keeps this result and payload.
                manager.createUploadIdRetryManager.handleUploadResult(result, new CreateUploadIdRetryCallback(CreateUploadIdCallback.this, result, resultData));
            }
        }
    }
}
