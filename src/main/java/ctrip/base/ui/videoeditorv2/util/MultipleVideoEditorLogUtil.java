package ctrip.base.ui.videoeditorv2.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * 视频编辑器的埋点
 */
public class MultipleVideoEditorLogUtil {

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

    public static void coverComfirmLog(Map base, String coverPath, String from) {
        Map<String, Object> map = with(base);
        map.put("coverPath", coverPath);
        map.put("from", from);
        UBTLogUtil.logTrace("c_bbz_video_editor_cover_confirm", map);
    }
}
