/*
 * Singleton front for pages that start or cancel an upload. addUploadTask reads the shared status
 * in VideoUploadStatusManager. While another channel and file pair is uploading, it sends a failed
 * status with an error payload and stops. Otherwise it builds a task and hands it to
 * VideoUploadManager. cancelUpload forwards to VideoUploadManager and passes the result back to
 * the page's callback.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.util.UploadErrorMessages;
import ctrip.business.videoupload.util.UploadEventDispatcher;

/**
 * Entry of the pages to the video upload: one upload at a time, started and cancelled by
 * business type, channel and file.
 */
public class UploadTaskManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UploadTaskManager instance;

    private UploadTaskManager() {
    }

    public static UploadTaskManager getInstance() {
        if (instance == null) {
            synchronized (UploadTaskManager.class) {
                if (instance == null) {
                    instance = new UploadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the file (without upload auth, compressed when large); refused while another file
     * is uploading.
     */
    public void addUploadTask(String bizType, String channel, String filePath, long maxUploadSize, VideoUploadManager.UploadListener listener) {
        // Only the UPLOADING status refuses a request, and only for a different channel or file.
        // The same pair passes through, and a null, success or failed status lets any file start.
        if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING
                && !(TextUtils.equals(channel, VideoUploadStatusManager.getCurrentChannel()) && TextUtils.equals(filePath, VideoUploadStatusManager.getCurrentFilePath()))) {
            VideoFileUploadErrorMessage error = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST;
            UploadEventDispatcher.dispatch(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    UploadEventDispatcher.buildFailureInfo(channel, filePath, error.errorDetail, UploadErrorMessages.getErrorToastMessage(error)));
            return;
        }
        VideoUploadTask task = new VideoUploadTask(bizType, channel, filePath, maxUploadSize);
        // Auth checking is skipped for tasks started here. maxUploadSize is passed on unchanged.
        task.withOutAuthCheck = true;
        VideoUploadManager.getInstance().uploadVideoFileWithPermissionCheck(task, listener);
    }

    public void cancelUpload(String bizType, String channel, String filePath, final VideoUploadManager.UploadCancelCallback callback) {
        // Adapts VideoUploadManager's cancel callback to the page's callback. The result and
        // message are passed unchanged, and a null callback just drops them.
        VideoUploadManager.getInstance().cancelVideoUpload(channel, filePath, new VideoUploadManager.CancelCallback() {
            @Override
            public void onCancelResult2(VideoUploadCancelResult cancelResult, String errorMessage) {
                if (callback != null) {
                    callback.onCancel(cancelResult, errorMessage);
                }
            }
        });
    }
}
