/*
 * Singleton front for compressing a video and cancelling it, delegating to VideoCompressManager.
 * compress wraps the page's EditorListener in an EditorCallback that maps start, progress and
 * result one to one. cancelCompress first asks the compress manager whether this channel and file
 * is the running compression. If not, it answers failed with the task-not-found detail and never
 * calls cancel.
 */
package ctrip.business.videoupload.manager;

import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;

/**
 * Entry of the pages to compressing a video on its own, and cancelling that.
 */
public class VideoEditorManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VideoEditorManager instance;

    private VideoEditorManager() {
    }

    public static VideoEditorManager getInstance() {
        if (instance == null) {
            synchronized (VideoEditorManager.class) {
                if (instance == null) {
                    instance = new VideoEditorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each callback method checks the listener for null, so a null listener lets compression run
     * without notifications.
     */
    public void compress(String bizType, String channel, String filePath, final EditorListener listener) {
        VideoCompressManager.getInstance().compressVideo(bizType, channel, filePath, new VideoCompressManager.EditorCallback() {
            @Override
            public void onEditorStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public <T> void onEditorResult(VideoEditorResult result, T outPath) {
                if (listener != null) {
                    listener.onComplete(result, outPath);
                }
            }

            @Override
            public void onEditorProgress(float progress, boolean isFinish) {
                if (listener != null) {
                    listener.onProgress(progress, isFinish);
                }
            }
        });
    }

    /**
     * Cancels the compression of this file; fails when it is not the one compressing.
     */
    public void cancelCompress(String bizType, String channel, String filePath, final EditorCancelCallback callback) {
        VideoCompressManager manager = VideoCompressManager.getInstance();
        // This check runs before any cancel. A mismatched channel or file gets a synchronous
        // failed result, and the running compression is left untouched.
        if (!manager.isSameCompressTask(channel, filePath)) {
            if (callback != null) {
                callback.onCancel(VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
            }
            return;
        }
        // Only reached for the file being compressed. The manager's result and description reach
        // the page unchanged.
        manager.cancelVideoEditor2(bizType, channel, filePath, new VideoCompressManager.CancelCallback() {
            @Override
            public void onCancelResult(VideoEditorCancelResult result, String resultDes) {
                if (callback != null) {
                    callback.onCancel(result, resultDes);
                }
            }
        });
    }

    /**
     * onProgress receives the compress manager's progress value and its finish flag, and
     * onComplete gets the result with its output.
     */
    public interface EditorListener {
        void onStart();

        void onProgress(float progress, boolean complete);

        <T> void onComplete(VideoEditorResult result, T data);
    }

    public interface EditorCancelCallback {
        void onCancel(VideoEditorCancelResult result, String msg);
    }
}
