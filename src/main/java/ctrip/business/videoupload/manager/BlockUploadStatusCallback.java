/*
 * Handles the server's answer to a block-status query for an upload whose uploadId is already
 * known, and either finishes or resumes it. If the answer is a successful BlockUploadInfo with the
 * complete flag set, the server already has the whole file. The callback then fills in missing
 * video dimensions, traces success, marks the shared status as successful and notifies the
 * listener. Otherwise it reloads per-block status from the answer and gives the file back to the
 * manager, which queues only unfinished blocks. Failures go straight to the manager's error
 * handler, or through a BlockUploadStatusRetryCallback that reads this instance's fields.
 */
package ctrip.business.videoupload.manager;

import com.alibaba.fastjson.JSON;

import ctrip.business.videoupload.net.VideoUploadApi;
import ctrip.business.videoupload.bean.BlockUploadInfo;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class BlockUploadStatusCallback implements VideoUploadApi.UploadCallback {

    /**
     * The manager that sent the query. Both this class and its retry callback reach the retry
     * policy, the upload entry points and the error handler through it.
     */
    final VideoUploadManager manager;
    final VideoUploadTask task;
    /**
     * The path of the file actually being sent: the compressed copy when compression produced one,
     * otherwise the source path. Its length is traced separately from the source file's length.
     */
    final String trulyUploadPath;
    final String uploadId;

    BlockUploadStatusCallback(VideoUploadManager manager, VideoUploadTask task, String trulyUploadPath, String uploadId) {
        this.manager = manager;
        this.task = task;

        this.trulyUploadPath = trulyUploadPath;
        this.uploadId = uploadId;
    }

    @Override
    public <T> void onResult(VideoUploadRequestResult result, T resultData) {
        // Both the result code and the payload type must match. A success code carrying any other
        // payload falls into the failure branch.
        if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof BlockUploadInfo) {
            boolean isComplete = ((BlockUploadInfo) resultData).complete;
            VideoUploadCompleteResponse uploadCompleteResponse = ((BlockUploadInfo) resultData).completeInfo;
            // A complete answer already carries the merge result, so no completeUpload request is
            // sent. completeInfo may be null; the dimension check skips it and the traced url
            // becomes null.
            if (isComplete) {
                manager.videoWidthHeightCheck(task.channel, task.filePath, uploadCompleteResponse);
                VideoUploadTraceUtil.traceVideoFileUploadSuccess(task.channel, task.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), new File(trulyUploadPath).length(), uploadCompleteResponse == null ? null : uploadCompleteResponse.url, task.isCompressed());
                VideoUploadStatusManager.fileUploadSuccess();
                // This callback holds no listener, so the success event goes to the one stored in
                // the status manager. The duration is the current time minus the start time kept
                // by the trace util.
                UploadEventDispatcher.dispatch(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS, UploadEventDispatcher.buildSuccessInfo(task.channel, task.filePath, trulyUploadPath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS), System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis(), task.isCompressed(), uploadCompleteResponse));
                return;
            }

            // The shared block status is rebuilt from the server's answer before the manager is
            // called. addFileUploadTaskToExecutor reads the block data list and the all-done check
            // from the status manager, so they must be in place first.
            VideoUploadStatusManager.initRestartVideoUploadStatus(task.filePath, trulyUploadPath, uploadId, (BlockUploadInfo) resultData, VideoUploadStatusManager.getUploadListener());
            manager.addFileUploadTaskToExecutor(task, trulyUploadPath, uploadId, VideoUploadStatusManager.getUploadListener());
            VideoUploadRequestResult successResult = VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS;
            VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(successResult.resultValue, successResult.resultValue, task.channel, task.filePath, trulyUploadPath, uploadId, JSON.toJSONString(resultData));
        } else {
            // A null policy means no retry. The failure is traced and reported at once.
            // uploadVideoFileInner creates this policy before the first query.
            if (manager.getBlockUploadStatusRetryManager == null) {
                VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, task.channel, task.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), new File(trulyUploadPath).length());
                manager.onGetBlockUploadStatusError(result, resultData, task.channel, task.filePath, trulyUploadPath, uploadId);
            } else {
                // The policy decides from the result code whether to retry or give up, and reports
                // back through the retry callback. That callback keeps this failing result and
                // payload for the final error report.
                manager.getBlockUploadStatusRetryManager.handleUploadResult(result, new BlockUploadStatusRetryCallback(BlockUploadStatusCallback.this, result, resultData));
            }
        }
    }
}
