/*
 * Sends editor trace events. Each event starts from a copy of the caller's base map and adds its
 * own fields; the c_ events go through logTrace and the o_ events through logDevTrace.
 */
package ctrip.base.ui.videoeditorv2.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.foundation.util.UBTLogUtil;

/**
 * 视频编辑器的埋点
 */
public class MultipleVideoEditorLogUtil {

    /**
     * Copies base, so added fields never change the caller's map; a null base gives an empty map.
     * The raw Map parameter lets callers pass a map of any type.
     */
    private static Map<String, Object> with(Map base) {
        Map<String, Object> map = new HashMap<>();
        if (base != null) {
            map.putAll(base);
        }
        return map;
    }

    public static void coverLocalClickLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_video_editor_cover_local", with(base));
    }

    public static void coverCancelLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_video_editor_cover_cancel", with(base));
    }

    /**
     * Event keys are put after the copy, so they overwrite base entries with the same names.
     */
    public static void coverComfirmLog(Map base, String coverPath, String from) {
        Map<String, Object> map = with(base);
        map.put("coverPath", coverPath);
        map.put("from", from);
        UBTLogUtil.logTrace("c_bbz_video_editor_cover_confirm", map);
    }

    public static void nextClickLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_video_editor_next", with(base));
    }

    /**
     * callbackData must not be null because its path is read. videoMetaInfo may be null, which
     * just leaves out duration, width and height.
     */
    public static void callback_infoLog(float generateSpeedTime, Map base, CTMultipleVideoEditorResultCallbackModel callbackData, EditorPlayerVideoMetaInfo videoMetaInfo) {
        Map<String, Object> map = with(base);
        map.put("generateTime", generateSpeedTime);
        map.put("videoPath", callbackData.getVideoPath());
        if (videoMetaInfo != null) {
            map.put("duration", videoMetaInfo.videoDuration);
            map.put("width", videoMetaInfo.width);
            map.put("height", videoMetaInfo.height);
        }
        UBTLogUtil.logDevTrace("o_bbz_video_editor_callback_info", map);
    }

    /**
     * isFileExists, errorCode and errorInfo are logged as given, and errorInfo may be null.
     */
    public static void generateVideoFaiLog(float generateSpeedTime, boolean isFileExists, int errorCode, String errorInfo, Map base) {
        Map<String, Object> map = with(base);
        map.put("generateTime", generateSpeedTime);
        map.put("isFileExists", isFileExists);
        map.put("errorCode", errorCode);
        map.put("errorInfo", errorInfo);
        UBTLogUtil.logDevTrace("o_bbz_video_editor_generate_fail", map);
    }
}
