/*
 * Carries out the retry policy's decision after a failed block-status query, using the owning
 * BlockUploadStatusCallback's manager, task, paths and uploadId. A retry sends the query again
 * through the manager, which builds a fresh BlockUploadStatusCallback for it. The two exhausted
 * outcomes and the error outcome all pass the failure captured at construction to
 * onGetBlockUploadStatusError. The two exhausted paths differ only in the trace, where the network
 * case adds a true flag.
 */
package ctrip.business.videoupload.manager;

import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class BlockUploadStatusRetryCallback implements VideoUploadRetryPolicy.RetryCallback {

    /**
     * Source of the manager, task, paths and uploadId used by every action here.
     */
    final BlockUploadStatusCallback owner;

    /**
     * The result and payload of the failed query that led to this decision. They are kept so that
     * giving up later reports that failure.
     */
    final VideoUploadRequestResult result;

    final Object data;

    BlockUploadStatusRetryCallback(BlockUploadStatusCallback owner, VideoUploadRequestResult result, Object data) {
        this.owner = owner;
        this.result = result;
        this.data = data;
    }

    @Override
    public void onAuthCheckFailed() {
    }

    @Override
    public void onFailedRetryExhausted() {
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), new File(owner.trulyUploadPath).length());
        owner.manager.onGetBlockUploadStatusError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId);
    }

    @Override
    public void onNetworkRetryExhausted() {
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), new File(owner.trulyUploadPath).length(), true);
        owner.manager.onGetBlockUploadStatusError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId);
    }

    @Override
    public void onRetry() {
        // Sends the query again. getBlockUploadStatusList re-checks both files and calls
        // startFileUpload again before sending.
        owner.manager.getBlockUploadStatusList(owner.task, owner.trulyUploadPath, owner.uploadId);
    }

    @Override
    public void onError() {
        // Unlike the two exhausted cases, no upload-failed trace is written before the error
        // handler runs.
        owner.manager.onGetBlockUploadStatusError(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.uploadId);
    }
}
