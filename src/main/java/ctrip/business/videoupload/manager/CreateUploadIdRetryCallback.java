/*
 * Carries out the retry policy's decision after a failed create-uploadId request, using the owning
 * CreateUploadIdCallback's task, sizes and listener. A retry sends the create request again
 * through createUploadId, which builds a new CreateUploadIdCallback. The exhausted and error
 * outcomes pass the captured result and payload to onCreateUploadIdFailed. An auth-check failure
 * ends the upload here instead: it records both an upload-failed trace and an auth-fail create
 * result, then notifies the listener with the auth error.
 */
package ctrip.business.videoupload.manager;

import com.alibaba.fastjson.JSON;

import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

public class CreateUploadIdRetryCallback implements VideoUploadRetryPolicy.RetryCallback {

    /**
     * The owning callback, which supplies the manager, task, paths, sizes and listener for every
     * action.
     */
    final CreateUploadIdCallback owner;

    final VideoUploadRequestResult result;

    final Object data;

    /**
     * The first parameter is the owning CreateUploadIdCallback, stored as owner.
     */
    CreateUploadIdRetryCallback(CreateUploadIdCallback task, VideoUploadRequestResult result, Object data) {
        this.owner = task;
        this.result = result;
        this.data = data;
    }

    @Override
    public void onAuthCheckFailed() {
        // Uses the auth-check error rather than the create-uploadId error, so the listener's
        // detail and toast show that the request was refused for auth.
        VideoFileUploadErrorMessage errorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL;
        VideoUploadTraceUtil.traceVideoFileUploadFailed(errorMessage.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), owner.fileSize);
        VideoUploadRequestResult requestResult = VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL;
        // The auth-fail code is passed as both trace result values. The payload serialized here is
        // the failed answer kept at construction.
        VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(requestResult.resultValue, requestResult.resultValue, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.fileSize, owner.blockSize, JSON.toJSONString(data), errorMessage.errorDetail);

        // onCreateUploadIdFailed is not used on this path, so the status is marked failed and the
        // listener is notified directly.
        VideoUploadStatusManager.fileUploadFailed();
        UploadEventDispatcher.dispatch(owner.listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, UploadEventDispatcher.buildFailureInfo(owner.task.channel, owner.task.filePath, errorMessage.errorDetail, UploadErrorMessages.getErrorToastMessage(errorMessage)));
    }

    @Override
    public void onFailedRetryExhausted() {
        // Traced with a null uploadId because no id was issued, and with the file size stored in
        // the owner.
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), owner.fileSize);
        owner.manager.onCreateUploadIdFailed(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.fileSize, owner.blockSize, owner.listener);
    }

    @Override
    public void onNetworkRetryExhausted() {
        // The trailing true separates network-exhausted failures from failure-limit ones in the
        // trace.
        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(owner.task.filePath).length(), owner.fileSize, true);
        owner.manager.onCreateUploadIdFailed(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.fileSize, owner.blockSize, owner.listener);
    }

    @Override
    public void onRetry() {
        // Runs the whole create step again, parameter checks included, with the same file size and
        // block size.
        owner.manager.createUploadId(owner.task, owner.trulyUploadPath, owner.fileSize, owner.blockSize, owner.listener);
    }

    @Override
    public void onError() {
        // Reports the original failure without writing an upload-failed trace first.
        owner.manager.onCreateUploadIdFailed(result, data, owner.task.channel, owner.task.filePath, owner.trulyUploadPath, owner.fileSize, owner.blockSize, owner.listener);
    }
}
