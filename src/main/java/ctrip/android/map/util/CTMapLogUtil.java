package ctrip.android.map.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.map.model.CMapStatus;
import ctrip.foundation.util.UBTLogUtil;

/** The map views' traces. */
public class CTMapLogUtil {

    /** Where the map stood when a move ended: zoom and centre. */
    public static void logMapStatusChangeFinish(CMapStatus status) {
        if (status == null) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("zoomLevel", status.zoomLevel);
        if (status.center != null) {
            tags.put("centerLat", status.center.getLatitude());
            tags.put("centerLng", status.center.getLongitude());
        }
        UBTLogUtil.logDevTrace("o_map_status_change_finish", tags);
    }
}
