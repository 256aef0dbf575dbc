/*
 * Sends status changes to an upload listener and builds their payload maps. LinkedHashMap keeps
 * insertion order, so keys come out as channel, filePath, errorMessage, toastMessage, then any
 * success fields.
 */
package ctrip.business.videoupload.util;

import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.manager.VideoUploadManager;

/**
 * Tells the caller of an upload its status changes, with a payload of what happened.
 */
public class UploadEventDispatcher {

    public static <T> void dispatch(VideoUploadManager.UploadListener listener, VideoFileUploadStatus status, T data) {
        // A null listener drops the event silently.
        if (listener != null) {
            listener.onUploadStatusChange(status, data);
        }
    }

    public static Map<String, Object> buildMessageInfo(String errorMessage, String toastMessage) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("errorMessage", errorMessage);
        info.put("toastMessage", toastMessage);
        return info;
    }

    public static Map<String, Object> buildFailureInfo(String channel, String filePath, String errorMessage, String toastMessage) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("channel", channel);
        info.put("filePath", filePath);
        // putAll appends the two message keys after channel and filePath, keeping that order.
        info.putAll(buildMessageInfo(errorMessage, toastMessage));
        return info;
    }

    public static Map<String, Object> buildSuccessInfo(String channel, String filePath, String trulyUploadPath, String errorMessage, String toastMessage, long costMillis, boolean compressed, VideoUploadCompleteResponse response) {
        // Success info starts from the failure map, so it also carries channel, filePath and both
        // messages. It then adds the sent file path, the time in milliseconds, the compressed flag
        // and the service response.
        Map<String, Object> info = buildFailureInfo(channel, filePath, errorMessage, toastMessage);
        info.put("trulyUploadPath", trulyUploadPath);
        info.put("uploadTime", costMillis);
        info.put("isCompressed", compressed);
        info.put("uploadResult", response);
        return info;
    }
}
