/*
 * Keeps a single filter choice for the video, which each setSelectedFilter call overwrites, and
 * turns it into the map the result callback carries.
 */
package ctrip.base.ui.videoeditorv2.acitons.filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频所选的滤镜与强度；回传时没有滤镜为null
 */
public class CTMultipleVideoEditorSelectFilterManager {
    private String filterName;
    private float strength;

    public void setSelectedFilter(String filterName, float strength) {
        this.filterName = filterName;
        this.strength = strength;
    }

    /**
     * A null or empty name gives null, so a strength set without a name is dropped. Otherwise the
     * result is a new map with filterName and a boxed Float strength.
     */
    public Map<String, Object> getFilterCallbackData() {
        if (TextUtils.isEmpty(filterName)) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("filterName", filterName);
        data.put("strength", strength);
        return data;
    }
}
