/*
 * Publishes video upload and editor events on the app event center, tagging each payload with
 * platform, business type, channel and file path; the constants name the events and platforms
 * callers pass in.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import org.json.JSONObject;

public class VideoEventSender {

    public static final String EVENT_UPLOAD_PROGRESS = "onVideoUploadProgressChange";
    public static final String EVENT_EDITOR_PROGRESS = "onVideoEditorProgressChange";
    public static final String EVENT_SINGLE_BLOCK_PROGRESS = "onSingleBlockUploadProgressChange";
    public static final String EVENT_EDITOR_START = "onVideoEditorStart";
    public static final String EVENT_UPLOAD_STATUS = "onVideoUploadStatusChange";

    public static final String PLATFORM_HYBRID = "hybrid";
    public static final String PLATFORM_CRN = "crn";

    /**
     * Writes the four tag keys into the caller's own JSONObject, overwriting same-named keys,
     * before sending; an empty event or null object sends nothing and any exception is dropped
     * silently.
     */
    public static void sendVideoEvent(String platform, String event, JSONObject jsonObject, String bizType, String channel, String filePath) {
        if (!TextUtils.isEmpty(event) && jsonObject != null) {
            try {
                jsonObject.put("platform", platform);
                jsonObject.put("bizType", bizType);
                jsonObject.put("channel", channel);
                jsonObject.put("filePath", filePath);
                CtripEventCenter.getInstance().sendMessage(event, jsonObject);
            } catch (Exception e) {
            }
        }
    }
}
