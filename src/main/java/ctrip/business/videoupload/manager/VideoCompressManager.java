/*
 * Compresses a local video before upload through a media editor obtained from the bus. It decides
 * from the file's own width, height and bitrate whether to re-encode, which target type code to
 * pass and what bitrate cap to apply from remote config. A public entry call validates the file
 * and reads its metadata. It then either hands the original path straight back to the callback or
 * schedules a CompressTask on a background thread, whose GenerateListener reports progress and the
 * final result. The single shared instance keeps the current request's keys, paths, editor and
 * compressing flag in fields, so each new request overwrites the state that cancel and completion
 * read.
 */
package ctrip.business.videoupload.manager;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.bus.Bus;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoResolution;
import ctrip.business.videoupload.util.UploadLogger;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.videoupload.CTGenerateResult;
import ctrip.foundation.videoupload.CTVideoGenerateListener;
import ctrip.foundation.videoupload.ICTVideoUploadEditor;

import java.io.File;

public class VideoCompressManager {

    /**
     * State of the most recent request, written by tryCompressVideo2 and the task and read by the
     * listener and cancel paths on other threads; volatile so those threads see the latest written
     * values.
     */
    volatile String uploadKey;
    volatile String sourcePath;
    volatile String outputPath;
    /**
     * True only from just before generateVideo is called until the listener's completion callback;
     * isSameCompressTask requires it, so a cancel outside that window is ignored.
     */
    volatile boolean compressing;
    volatile String bizType;
    /**
     * Editor for the running compression, set by CompressTask.run and released and cleared on
     * completion; whether it is present decides if cancelEditor reports success.
     */
    ICTVideoUploadEditor editor;
    private static VideoCompressManager instance;
    private static final Object INSTANCE_LOCK = new Object();

    /**
     * Runs only on first creation through getInstance, so leftover files in the edit cache are
     * removed once rather than per request.
     */
    private VideoCompressManager() {
        //clear history file
        VideoUploadFileUtil.clearCacheDir();
    }

    /**
     * Used when the shortest side exceeds the target size: maps the requested resolution to the
     * editor type code 1, 3 or 4 and passes the smaller of the measured bitrate and the configured
     * cap, e.g. a 720P request with a measured 9,000,000 and a cap of 5000 passes 5000. A
     * resolution value not listed in the switch starts nothing, so the callback is not called.
     */
    private synchronized void compressWithResolution(VideoResolution trtcv, int bitrate, EditorCallback callback) {
        int max480pBitrate = VideoUploadConfig.get480pBitrate();
        int max540pBitrate = VideoUploadConfig.get540pBitrate();
        int max720pBitrate = VideoUploadConfig.get720pBitrate(bizType);
        int max1080pBitrate = VideoUploadConfig.get1080pBitrate(bizType);
        switch (trtcv) {
            case RESOLUTION_480P:
                startCompressTask(1, Math.min(bitrate, max480pBitrate), callback);
                break;
            case RESOLUTION_720P:
                startCompressTask(3, Math.min(bitrate, max720pBitrate), callback);
                break;
            case RESOLUTION_1080P:
                startCompressTask(4, Math.min(bitrate, max1080pBitrate), callback);
                break;
        }
    }

    /**
     * Returns at once after scheduling; with a negative type code or a non-positive bitrate it
     * returns without scheduling and without ever calling the callback.
     */
    private synchronized void startCompressTask(final int txTrtcv, final int bitrate, final EditorCallback callback) {
        if (txTrtcv < 0 || bitrate <= 0) {
            return;
        }
        CompressTask task = new CompressTask(this, bitrate, callback, txTrtcv);
        ThreadUtils.runOnBackgroundThread(task);
    }

    /**
     * Carries one compression request to the background thread; run configures the editor and
     * starts generation, and the nested listener turns the editor's completion into callback
     * results and trace events.
     */
    static class CompressTask implements Runnable {

        final VideoCompressManager manager;
        final int resolutionType;
        final int bitrate;
        final EditorCallback callback;

        CompressTask(VideoCompressManager videoCompressManager, int bitrate, EditorCallback editorCallback, int type) {
            this.manager = videoCompressManager;
            this.bitrate = bitrate;
            this.callback = editorCallback;
            this.resolutionType = type;
        }

        /**
         * Reads paths, keys and bizType from the manager at callback time, so they reflect
         * whichever request set them last.
         */
        static class GenerateListener implements CTVideoGenerateListener {

            final CompressTask task;

            GenerateListener(CompressTask compressTask) {
                this.task = compressTask;
            }

            @Override
            public void onGenerateComplete(CTGenerateResult result) {
                UploadLogger.log("tryCompressVideo()...onGenerateComplete.. txGenerateResult.retCode == " + result.retCode + "  txGenerateResult.descMsg ==  " + result.descMsg);
                // Cleared first so that a cancel arriving while results are being delivered no
                // longer matches this task.
                task.manager.compressing = false;
                // Code 0 is checked further for a usable output file, -5 is reported as a licence
                // failure and any other code as a plain failure, the last two carrying the whole
                // result serialized as JSON.
                switch (result.retCode) {
                    case 0://成功
                        // A success code counts only if the output exists and its width metadata
                        // parses; otherwise the result is JUMP_OVER with a message in place of a
                        // path.
                        if (!TextUtils.isEmpty(task.manager.outputPath) && new File(task.manager.outputPath).exists()) {
                            if (!task.manager.isVideoMetadataValid(task.manager.outputPath)) {
                                task.callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_JUMP_OVER, "Get Compressed File MetaData Failed!");
                                VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(task.manager.bizType, task.manager.uploadKey, task.manager.sourcePath, new File(task.manager.sourcePath).length(), "Get Compressed File MetaData Failed!");
                            } else {
                                // The traced output size falls back to 0 when the output file is
                                // missing.
                                VideoUploadTraceUtil.traceVideoFileUploadCompressSuccess(task.manager.bizType, task.manager.uploadKey, task.manager.sourcePath, new File(task.manager.sourcePath).length(), task.manager.outputPath, !TextUtils.isEmpty(task.manager.outputPath) && new File(task.manager.outputPath).exists() ? new File(task.manager.outputPath).length() : 0);
                                // Progress 1 with isFinish true is sent only on this path, just
                                // before the success result carrying the compressed path.
                                task.callback.onEditorProgress(1F, true);
                                task.callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS, task.manager.outputPath);
                            }
                        } else {
                            task.callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_JUMP_OVER, "Compressed File Not Exist");
                            VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(task.manager.bizType, task.manager.uploadKey, task.manager.sourcePath, new File(task.manager.sourcePath).length(), "Compressed File Not Exist");
                        }
                        break;
                    case -5://授权失败
                        //授权失败都统一当做授权失败，具体原因在JSON里面
                        task.callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED, JSON.toJSONString(result));
                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(task.manager.bizType, task.manager.uploadKey, task.manager.sourcePath, new File(task.manager.sourcePath).length(), JSON.toJSONString(result));
                        break;
                    default://其他错误表示压缩失败
                        task.callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_FAILED, JSON.toJSONString(result));
                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(task.manager.bizType, task.manager.uploadKey, task.manager.sourcePath, new File(task.manager.sourcePath).length(), JSON.toJSONString(result));
                        break;
                }
                // Runs after every return code, so the editor is released and cleared whatever the
                // outcome, and a later cancelEditor reports the task as not found.
                if (task.manager.editor != null) {
                    task.manager.editor.release();
                }
                task.manager.editor = null;
            }

            @Override
            public void onGenerateProgress(float progress) {
                UploadLogger.log("onEditorProgress().. progress == " + progress);
                // Intermediate progress always goes out with isFinish false; the finishing call
                // comes from onGenerateComplete.
                task.callback.onEditorProgress(progress, false);
            }
        }

        @Override
        public void run() {
            try {
                // The output path is fixed before the editor is created, so cancelEditor can
                // delete the partial file by this path.
                manager.outputPath = VideoUploadFileUtil.getFileEditCachePath(manager.sourcePath);
                UploadLogger.log("tryCompressVideo()...Start Edit Video, outPath == " + manager.outputPath);
                // A null editor from the bus makes the next call throw, which lands in the catch
                // below.
                manager.editor = (ICTVideoUploadEditor) Bus.callData(null, "ctmedia/getTXVideoEditor");
                manager.editor.setVideoPath(manager.sourcePath);
                manager.editor.setVideoBitrate(bitrate);
                // The listener is attached before generateVideo so the completion callback has a
                // receiver.
                manager.editor.setVideoGenerateListener(new GenerateListener(this));
                callback.onEditorStart();
                VideoUploadTraceUtil.traceVideoFileUploadCompressStart(manager.bizType, manager.uploadKey, manager.sourcePath, new File(manager.sourcePath).length());
                // Raised right before generateVideo, after onEditorStart and the start trace, so
                // cancel matching applies from here until completion.
                manager.compressing = true;
                manager.editor.generateVideo(resolutionType, manager.outputPath);
            } catch (Exception e) {
                VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(manager.bizType, manager.uploadKey, manager.sourcePath, new File(manager.sourcePath).length(), e.getLocalizedMessage());
                callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS, manager.sourcePath);
            }
        }
    }

    /**
     * 视频压缩
     *
     * @param trtcv
     * @param bitrate
     */
    private synchronized void compressIfNeeded(VideoResolution trtcv, int videoWidth, int videoHeight,
                                               final int bitrate, final EditorCallback callback) {
        // The shortest side picks the case: above the target size (480, 720 or 1080, else 1080)
        // the video is downscaled through compressWithResolution; otherwise only a measured
        // bitrate above the configured cap times 1024 triggers re-encoding at the same tier.
        int minSide = Math.min(videoWidth, videoHeight);
        int max720pBitrate = VideoUploadConfig.get720pBitrate(bizType);
        int max1080pBitrate = VideoUploadConfig.get1080pBitrate(bizType);
        int maxSize = 1080;
        switch (trtcv) {
            case RESOLUTION_480P: {
                maxSize = 480;
                break;
            }
            case RESOLUTION_720P: {
                maxSize = 720;
                break;
            }
            case RESOLUTION_1080P: {
                maxSize = 1080;
            }
        }
        // For example, a 1920x1080 video with a 720P target has minSide 1080 > 720 and is
        // downscaled; with a 1080P target it stays and, with the default cap 7000, is re-encoded
        // only above 7,168,000.
        if (minSide > maxSize) {
            compressWithResolution(trtcv, bitrate, callback);
        } else {
            // Here the configured cap itself is passed as the bitrate; a shortest side below 720
            // never reaches a re-encode on this branch.
            if (minSide >= 720 && minSide < 1080 && bitrate > max720pBitrate * 1024) { // 720p
                startCompressTask(3, max720pBitrate, callback);
            } else if (minSide >= 1080 && bitrate > max1080pBitrate * 1024) { // 1080p
                startCompressTask(4, max1080pBitrate, callback);
            } else {
                // Reported synchronously on the caller's thread, unlike the compressed paths,
                // which report later from the task and listener.
                callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS, sourcePath);
            }
        }
    }

    /**
     * Treats a file as valid only if it exists and its video width metadata parses as an integer;
     * a missing key makes parseInt throw and so yields false.
     */
    final boolean isVideoMetadataValid(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取单例
     */
    public static VideoCompressManager getInstance() {
        // 单例模式，双重锁定
        if (instance == null) {
            // Checked again under the lock so two threads that both passed the first test create
            // only one instance.
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new VideoCompressManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always targets 1080P, so only videos whose shortest side exceeds 1080 are downscaled; others
     * are re-encoded only for bitrate.
     */
    public synchronized void compressVideo(final String bizType, final String uploadKey, final String filePath, final EditorCallback callback) {
        tryCompressVideo2(bizType, uploadKey, filePath, VideoResolution.RESOLUTION_1080P, callback);
    }

    /**
     * In the shown code the second argument of onEditorResult is always a String: the path to
     * upload on success, or a text or JSON message otherwise.
     */
    public interface EditorCallback {

        void onEditorStart();

        <T> void onEditorResult(VideoEditorResult result, T outPath);

        void onEditorProgress(float progress, boolean isFinish);
    }

    public interface CancelCallback {

        void onCancelResult(VideoEditorCancelResult result, String resultDes);
    }

    /**
     * Deletes the partial output before cancelling the editor; success is reported only when an
     * editor is present, any exception becomes a failure carrying its message, and the callback
     * may be null.
     */
    protected synchronized void cancelEditor(CancelCallback callback) {
        try {
            if (editor != null) {
                VideoUploadFileUtil.deleteCacheFile(outputPath);
                editor.cancel();
                if (callback != null) {
                    callback.onCancelResult(VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_SUCCESS, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                }
            } else if (callback != null) {
                callback.onCancelResult(VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onCancelResult(VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_FAILED, e.getLocalizedMessage());
            }
        }
    }

    public synchronized void cancelVideoEditor2(String bizType, String uploadKey, final String filePath, CancelCallback callback) {
        // Acts only when key and path match the running task ignoring case and compression is in
        // progress; otherwise nothing is traced and the callback is never called.
        if (isSameCompressTask(uploadKey, filePath)) {
            VideoUploadTraceUtil.traceVideoFileUploadCompressCancel(bizType, uploadKey, filePath, new File(filePath).length());
            cancelEditor(callback);
            UploadLogger.log("cancelVideoEditor()...filePath ==  " + filePath);
        }
    }

    /**
     * Rejects an empty or missing path or a null callback with PARAM_ERROR (reported only when a
     * callback exists), records the request in the shared fields, then reads size and bitrate to
     * choose between passing the original through and compressing.
     */
    public synchronized void tryCompressVideo2(String bizType, String uploadKey, final String filePath, VideoResolution resolution, final EditorCallback callback) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists() || callback == null) {
            if (callback != null) {
                callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_FAILED, "PARAM_ERROR");
            }
            return;
        }
        // Stored before the metadata read, so even a pass-through request replaces the previous
        // task's key and path.
        this.bizType = bizType;
        this.uploadKey = uploadKey;
        this.sourcePath = filePath;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int videoWidth = 0;
        int videoHeight = 0;
        int videoBitrate = 0;
        // A file that is not readable media, or any unreadable metadata value, leaves its variable
        // at 0, which sends the original file through uncompressed below.
        try {
            mmr.setDataSource(filePath);
            videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoBitrate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            UploadLogger.log("tryCompressVideo()...Origin Video width == " + videoWidth + "  height == " + videoHeight + "  videoBitrate == " + videoBitrate);
        } catch (Exception e) {
        }
        //判断是否关闭压缩能力
        if (VideoUploadConfig.isCompressionDisabled() || videoWidth == 0 || videoHeight == 0 || videoBitrate == 0) {
            // Compression switched off in config is handled the same way, returning the source
            // path as a successful result.
            callback.onEditorResult(VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS, filePath);
            return;
        }
        compressIfNeeded(resolution, videoWidth, videoHeight, videoBitrate, callback);
    }

    /**
     * Both arguments must be non-empty and equal the stored key and source path ignoring case, and
     * the compressing flag must be set.
     */
    protected synchronized boolean isSameCompressTask(String uploadKey, String filePath) {
        return !TextUtils.isEmpty(uploadKey) && !TextUtils.isEmpty(filePath)
                && uploadKey.equalsIgnoreCase(this.uploadKey)
                && filePath.equalsIgnoreCase(this.sourcePath) && compressing;
    }
}
