/*
 * Handles the answer to the complete request, which asks the server to merge the uploaded blocks.
 * A successful VideoUploadCompleteResponse first has any missing width or height filled from
 * locally known values. The callback then traces the complete result and overall success, marks
 * the shared status successful, and gives the listener the response with the elapsed time and
 * compression flag. Any other answer is reported directly, or routed through the complete-upload
 * retry policy via an UploadCompleteRetryCallback that reads this instance's fields.
 */
package ctrip.business.videoupload.manager;

import com.alibaba.fastjson.JSON;

import ctrip.business.videoupload.net.VideoUploadApi;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class UploadCompleteCallback implements VideoUploadApi.UploadCallback {
    final VideoUploadManager manager;
    final VideoUploadTask task;
    final String trulyUploadPath;
    final String uploadId;
    /**
     * Listener given by the caller, which may be the one a block task's callback captured. The
     * block-status callback instead reads its listener from the status manager.
     */
    final VideoUploadManager.UploadListener listener;

    UploadCompleteCallback(VideoUploadManager manager, VideoUploadTask task, String trulyUploadPath, String uploadId, VideoUploadManager.UploadListener listener) {
        this.manager = manager;
        this.task = task;

        this.trulyUploadPath = trulyUploadPath;
        this.uploadId = uploadId;
        this.listener = listener;
    }

    @Override
    public <T> void onResult(VideoUploadRequestResult result, T resultData) {
        // Both the success code and the response type are required. A success code with another
        // payload counts as a failure.
        if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof VideoUploadCompleteResponse) {
            // Runs before tracing and dispatch, and changes the response in place, so the listener
            // receives the corrected width and height.
            manager.videoWidthHeightCheck(task.channel, task.filePath, (VideoUploadCompleteResponse) resultData);
            VideoUploadRequestResult successResult = VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS;
            VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(successResult.resultValue, successResult.resultValue, task.channel, task.filePath, trulyUploadPath, uploadId, JSON.toJSONString(resultData));
            // The traced url comes from the merge response, and the flag tells whether a
            // compressed copy was sent.
            VideoUploadTraceUtil.traceVideoFileUploadSuccess(task.channel, task.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), new File(trulyUploadPath).length(), ((VideoUploadCompleteResponse) resultData).url, task.isCompressed());
            VideoUploadStatusManager.fileUploadSuccess();
            // The duration is the current time minus the start time kept by the trace util.
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS, UploadEventDispatcher.buildSuccessInfo(task.channel, task.filePath, trulyUploadPath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail, UploadErrorMessages.getErrorToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS), System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis(), task.isCompressed(), (VideoUploadCompleteResponse) resultData));
        } else {
            // A null policy means no retry. The failure is traced with both file lengths and
            // reported at once.
            if (manager.uploadCompleteRetryManager == null) {
                VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, task.channel, task.filePath, trulyUploadPath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(task.filePath).length(), new File(trulyUploadPath).length());
                manager.onUploadCompleteError(result, resultData, task.channel, task.filePath, trulyUploadPath, uploadId, listener);
            } else {
                // The policy decides whether to retry and reports back through the retry callback,
                // which keeps this result and payload.
                manager.uploadCompleteRetryManager.handleUploadResult(result, new UploadCompleteRetryCallback(UploadCompleteCallback.this, result, resultData));
            }
        }
    }
}
