/*
 * Sends developer traces through UBTLogUtil.logDevTrace for each stage of a video upload: start,
 * condition check, upload id creation, block status, each block, completion, compression, success,
 * failure and cancel. Every trace starts from base(), which joins the caller's channel and path
 * with process-wide values stored earlier through the setters, plus the retry count read from
 * VideoUploadStatusManager. File-level traces also add the source and sent-file types from
 * VideoUploadFileUtil's static state. The start trace records a timestamp, and later success and
 * failure traces turn it into a duration, so the start trace must come first for that duration to
 * mean anything.
 */
package ctrip.business.videoupload.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Traces of the video upload: each step of the file, its compression and its blocks, with the
 * business type, the source video's figures and the auth mode of the running upload.
 */
public class VideoUploadTraceUtil {
    /**
     * These are static, so values set for one upload appear on every later trace, including
     * another upload's, until a setter replaces them.
     */
    private static String sBizType;
    private static long sFileVideoDuration;
    private static int sOriginVideoWidth;
    private static int sOriginVideoHeight;
    private static int sOriginVideoBitrate;
    private static String sVerificationType;
    private static boolean sIsNewApi;
    /**
     * Only traceVideoFileUploadStart sets this. It is 0 before that call, so a duration computed
     * earlier would be measured from the epoch.
     */
    private static long sFileUploadStartMillis;

    public static void setBizType(String bizType) {
        sBizType = bizType;
    }

    /**
     * Only the biz type is cleared here. The video figures, auth mode and API flag stay until they
     * are set again.
     */
    public static void clearBizType() {
        sBizType = null;
    }

    public static void setFileVideoDuration(long duration) {
        sFileVideoDuration = duration;
    }

    public static void setOriginVideoWidth(int width) {
        sOriginVideoWidth = width;
    }

    public static void setOriginVideoHeight(int height) {
        sOriginVideoHeight = height;
    }

    public static void setOriginVideoBitrate(int bitrate) {
        sOriginVideoBitrate = bitrate;
    }

    public static void setVerificationType(String type) {
        sVerificationType = type;
    }

    public static void setIsNewApi(boolean isNewApi) {
        sIsNewApi = isNewApi;
    }

    public static long getFileUploadStartMillis() {
        return sFileUploadStartMillis;
    }

    /**
     * Booleans go out as "1" or "0" strings. A caller that puts the same key afterwards replaces
     * the value set here.
     */
    private static Map<String, Object> base(String channel, String filePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizType", sBizType);
        map.put("channel", channel);
        map.put("filePath", filePath);
        map.put("videoDuration", sFileVideoDuration);
        map.put("originWidth", sOriginVideoWidth);
        map.put("originHeight", sOriginVideoHeight);
        map.put("originBitrate", sOriginVideoBitrate);
        map.put("verificationType", sVerificationType);
        map.put("isNewApi", sIsNewApi ? "1" : "0");
        map.put("retryCount", VideoUploadStatusManager.getRetryCount());
        return map;
    }

    /**
     * The two file types come from VideoUploadFileUtil, so they stay null until its update methods
     * have run for this upload.
     */
    private static Map<String, Object> file(String channel, String filePath, String trulyUploadPath, String uploadId, int blockCount, long fileSize, long trulyUploadFileSize) {
        Map<String, Object> map = base(channel, filePath);
        map.put("trulyUploadPath", trulyUploadPath);
        map.put("uploadId", uploadId);
        map.put("blockCount", blockCount);
        map.put("fileSize", fileSize);
        map.put("trulyUploadFileSize", trulyUploadFileSize);
        map.put("fileType", VideoUploadFileUtil.getFileType());
        map.put("trulyUploadFileType", VideoUploadFileUtil.getTrulyUploadFileType());
        return map;
    }

    public static void traceVideoFileUploadStart(String channel, String filePath, long fileSize, String trulyUploadPath, long trulyUploadFileSize) {
        // This must run before the other file traces of the upload, because their duration fields
        // subtract this time.
        sFileUploadStartMillis = System.currentTimeMillis();
        // No upload id or block count exists yet, so null and 0 are sent.
        UBTLogUtil.logDevTrace("o_video_upload_start", file(channel, filePath, trulyUploadPath, null, 0, fileSize, trulyUploadFileSize));
    }

    public static void traceVideoFileUploadConditionCheckFailed(String bizType, String errorMessage, String channel, String filePath, long fileSize) {
        Map<String, Object> map = base(channel, filePath);
        // The caller's biz type overrides the stored one, for this trace only.
        map.put("bizType", bizType);
        map.put("errorMessage", errorMessage);
        map.put("fileSize", fileSize);
        UBTLogUtil.logDevTrace("o_video_upload_condition_check_failed", map);
    }

    /**
     * This short form carries no upload id, block count, sizes, types or duration.
     */
    public static void traceVideoFileUploadFailed(String errorMessage, String channel, String filePath, String trulyUploadPath) {
        Map<String, Object> map = base(channel, filePath);
        map.put("errorMessage", errorMessage);
        map.put("trulyUploadPath", trulyUploadPath);
        UBTLogUtil.logDevTrace("o_video_upload_failed", map);
    }

    public static void traceVideoFileUploadFailed(String errorMessage, String channel, String filePath, String trulyUploadPath, String uploadId, int blockCount, long fileSize, long trulyUploadFileSize) {
        // isNetworkError defaults to false.
        traceVideoFileUploadFailed(errorMessage, channel, filePath, trulyUploadPath, uploadId, blockCount, fileSize, trulyUploadFileSize, false);
    }

    public static void traceVideoFileUploadFailed(String errorMessage, String channel, String filePath, String trulyUploadPath, String uploadId, int blockCount, long fileSize, long trulyUploadFileSize, boolean isNetworkError) {
        Map<String, Object> map = file(channel, filePath, trulyUploadPath, uploadId, blockCount, fileSize, trulyUploadFileSize);
        map.put("errorMessage", errorMessage);
        map.put("isNetworkError", isNetworkError ? "1" : "0");
        // Milliseconds since the last start trace.
        map.put("duration", System.currentTimeMillis() - sFileUploadStartMillis);
        UBTLogUtil.logDevTrace("o_video_upload_failed", map);
    }

    public static void traceVideoFileUploadSuccess(String channel, String filePath, String trulyUploadPath, String uploadId, int blockCount, long fileSize, long trulyUploadFileSize, String url, boolean compressed) {
        Map<String, Object> map = file(channel, filePath, trulyUploadPath, uploadId, blockCount, fileSize, trulyUploadFileSize);
        map.put("url", url);
        map.put("compressed", compressed ? "1" : "0");
        map.put("duration", System.currentTimeMillis() - sFileUploadStartMillis);
        UBTLogUtil.logDevTrace("o_video_upload_success", map);
    }

    public static void traceVideoFileUploadUserCancel(String channel, String filePath, String trulyUploadPath, String uploadId, int blockCount, long fileSize, long trulyUploadFileSize) {
        // Unlike success and failure, a cancel sends no duration.
        UBTLogUtil.logDevTrace("o_video_upload_user_cancel", file(channel, filePath, trulyUploadPath, uploadId, blockCount, fileSize, trulyUploadFileSize));
    }

    /**
     * Holds the shared shape of the block-status and completion results, which differ only in
     * trace name. rawError is null when the short overloads are used.
     */
    private static void traceResult(String name, String result, String detailResult, String channel, String filePath, String trulyUploadPath, String uploadId, String data, String rawError) {
        Map<String, Object> map = base(channel, filePath);
        map.put("result", result);
        map.put("detailResult", detailResult);
        map.put("trulyUploadPath", trulyUploadPath);
        map.put("uploadId", uploadId);
        map.put("data", data);
        map.put("rawError", rawError);
        UBTLogUtil.logDevTrace(name, map);
    }

    public static void traceVideoFileCreateUploadIdResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, long fileSize, long blockSize, String data) {
        // Passes a null rawError.
        traceVideoFileCreateUploadIdResult(result, detailResult, channel, filePath, trulyUploadPath, fileSize, blockSize, data, null);
    }

    /**
     * Unlike the other result traces, this one sends the file and block sizes and no upload id.
     */
    public static void traceVideoFileCreateUploadIdResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, long fileSize, long blockSize, String data, String rawError) {
        Map<String, Object> map = base(channel, filePath);
        map.put("result", result);
        map.put("detailResult", detailResult);
        map.put("trulyUploadPath", trulyUploadPath);
        map.put("fileSize", fileSize);
        map.put("blockSize", blockSize);
        map.put("data", data);
        map.put("rawError", rawError);
        UBTLogUtil.logDevTrace("o_video_upload_create_uploadid_result", map);
    }

    public static void traceVideoFileGetBlockStatusResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, String uploadId, String data) {
        traceVideoFileGetBlockStatusResult(result, detailResult, channel, filePath, trulyUploadPath, uploadId, data, null);
    }

    public static void traceVideoFileGetBlockStatusResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, String uploadId, String data, String rawError) {
        traceResult("o_video_upload_block_status_result", result, detailResult, channel, filePath, trulyUploadPath, uploadId, data, rawError);
    }

    public static void traceVideoFileUploadCompleteResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, String uploadId, String data) {
        traceVideoFileUploadCompleteResult(result, detailResult, channel, filePath, trulyUploadPath, uploadId, data, null);
    }

    public static void traceVideoFileUploadCompleteResult(String result, String detailResult, String channel, String filePath, String trulyUploadPath, String uploadId, String data, String rawError) {
        traceResult("o_video_upload_complete_result", result, detailResult, channel, filePath, trulyUploadPath, uploadId, data, rawError);
    }

    /**
     * The upload key fills the channel field, and the caller's biz type replaces the stored one.
     */
    private static Map<String, Object> compress(String bizType, String uploadKey, String sourcePath, long sourceSize) {
        Map<String, Object> map = base(uploadKey, sourcePath);
        map.put("bizType", bizType);
        map.put("fileSize", sourceSize);
        return map;
    }

    public static void traceVideoFileUploadCompressStart(String bizType, String uploadKey, String sourcePath, long sourceSize) {
        UBTLogUtil.logDevTrace("o_video_upload_compress_start", compress(bizType, uploadKey, sourcePath, sourceSize));
    }

    public static void traceVideoFileUploadCompressSuccess(String bizType, String uploadKey, String sourcePath, long sourceSize, String outputPath, long outputSize) {
        Map<String, Object> map = compress(bizType, uploadKey, sourcePath, sourceSize);
        map.put("outputPath", outputPath);
        map.put("outputSize", outputSize);
        UBTLogUtil.logDevTrace("o_video_upload_compress_success", map);
    }

    public static void traceVideoFileUploadCompressFailed(String bizType, String uploadKey, String sourcePath, long sourceSize, String errorMessage) {
        Map<String, Object> map = compress(bizType, uploadKey, sourcePath, sourceSize);
        map.put("errorMessage", errorMessage);
        UBTLogUtil.logDevTrace("o_video_upload_compress_failed", map);
    }

    public static void traceVideoFileUploadCompressCancel(String channel, String filePath, long fileSize) {
        // Uses the stored biz type and passes the channel as the upload key.
        traceVideoFileUploadCompressCancel(sBizType, channel, filePath, fileSize);
    }

    public static void traceVideoFileUploadCompressCancel(String bizType, String uploadKey, String sourcePath, long sourceSize) {
        UBTLogUtil.logDevTrace("o_video_upload_compress_cancel", compress(bizType, uploadKey, sourcePath, sourceSize));
    }

    /**
     * The trace id fills the channel field of base().
     */
    private static Map<String, Object> part(String traceId, String filePath, String blockPath, String uploadId, int blockIndex) {
        Map<String, Object> map = base(traceId, filePath);
        map.put("blockPath", blockPath);
        map.put("uploadId", uploadId);
        map.put("blockIndex", blockIndex);
        return map;
    }

    public static void traceVideoPartUploadStart(String traceId, String filePath, String blockPath, String uploadId, int blockIndex) {
        UBTLogUtil.logDevTrace("o_video_upload_part_start", part(traceId, filePath, blockPath, uploadId, blockIndex));
    }

    public static void traceVideoPartUploadResultSuccess(String traceId, String filePath, String blockPath, String uploadId, int blockIndex, String result) {
        Map<String, Object> map = part(traceId, filePath, blockPath, uploadId, blockIndex);
        // Success and failure share one trace name and differ only in the result field: "success"
        // here, and the caller's status in the failure form.
        map.put("result", "success");
        map.put("data", result);
        UBTLogUtil.logDevTrace("o_video_upload_part_result", map);
    }

    public static void traceVideoPartUploadResultFailed(String status, String traceId, String filePath, String blockPath, String uploadId, int blockIndex, String result) {
        Map<String, Object> map = part(traceId, filePath, blockPath, uploadId, blockIndex);
        map.put("result", status);
        map.put("data", result);
        UBTLogUtil.logDevTrace("o_video_upload_part_result", map);
    }
}
