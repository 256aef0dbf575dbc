/*
 * Carries out the retry policy's decision after a failed complete request, using the owning
 * UploadCompleteCallback's manager, task, paths, uploadId and listener. A retry sends the complete
 * request again through the manager, which builds a new UploadCompleteCallback. The exhausted and
 * error outcomes pass the failure captured at construction to onUploadCompleteError. The two
 * exhausted paths differ only in the extra true flag traced for the network case.
 */
package ctrip.business.videoupload.manager;

import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class UploadCompleteRetryCallback implements VideoUploadRetryPolicy.RetryCallback {

    /**
     * Source of the manager, task, paths, uploadId and listener used by every action.
     */
    final UploadCompleteCallback owner;

    /**
     * The failing result and payload, kept so that giving up reports them instead of a later
     * attempt's outcome.
     */
    final VideoUploadRequestResult result;

    final Object data;

    UploadCompleteRetryCallback(UploadCompleteCallback owner, VideoUploadRequestResult result, Object data) {
        this.owner = owner;
        this.result = result;
        this.data = data;
    }

    @Override
    public void onAuthCheckFailed() {

    }

    @Override
    public void onFailedRetryExhausted() {
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), new File(owner.trulyUploadPath).length());
        owner.manager.onUploadCompleteError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, owner.listener);
    }

    @Override
    public void onNetworkRetryExhausted() {
        // The trailing true marks the failure as network-caused in the trace.
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), new File(owner.trulyUploadPath).length(), true);
        owner.manager.onUploadCompleteError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, owner.listener);
    }

    @Override
    public void onRetry() {
        // Sends the complete request again with the same uploadId. uploadComplete re-checks that
        // both files still exist.
        owner.manager.uploadComplete(owner.task, owner.trulyUploadPath, owner.uploadId, owner.listener);
    }

    @Override
    public void onError() {
        // Reports the original failure without first writing an upload-failed trace.
        owner.manager.onUploadCompleteError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, owner.listener);
    }
}
