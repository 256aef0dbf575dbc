/*
 * Sends the edit page's tracking events, each carrying a copy of the page's base log fields.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * 多图编辑页的埋点
 */
public class MultipleImagesEditLogUtil {

    /**
     * Copies into a new map, so the caller's map is never changed and a null base becomes an empty
     * map.
     */
    private static Map<String, Object> with(Map base) {
        Map<String, Object> map = new HashMap<>();
        if (base != null) {
            map.putAll(base);
        }
        return map;
    }

    public static void deleteLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_image_edit_delete", with(base));
    }

    public static void locationDeleteLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_image_edit_location_delete", with(base));
    }

    public static void locationEditLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_image_edit_location_edit", with(base));
    }

    public static void locationOverturnLog(Map base) {
        UBTLogUtil.logTrace("c_bbz_image_edit_location_overturn", with(base));
    }
}
