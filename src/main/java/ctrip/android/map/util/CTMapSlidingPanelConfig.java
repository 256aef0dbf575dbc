/*
 * Reads the Google map's sliding-card sizes from mobile config on each call and wraps them in an
 * immutable HeightConfig. getGoogleMapHeightConfig returns null for a missing category, null
 * content, a missing googleMap object or any exception, so callers must treat null as no config.
 */
package ctrip.android.map.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * How the Google map view's card slides, from the mobile config "MapSlidingPanelConfig" (key
 * "googleMap": expandedHeight in dp, anchoredPoint, ignoreAnchored). Without that config the view
 * keeps its own defaults.
 */
public class CTMapSlidingPanelConfig {

    public static class HeightConfig {
        private final float expandedHeight;
        private final float anchoredPoint;
        private final boolean ignoreAnchored;

        /**
         * Package-private, so instances can be built only in this package.
         */
        HeightConfig(float expandedHeight, float anchoredPoint, boolean ignoreAnchored) {
            this.expandedHeight = expandedHeight;
            this.anchoredPoint = anchoredPoint;
            this.ignoreAnchored = ignoreAnchored;
        }

        /** In px. */
        public float getExpandedHeight() {
            return expandedHeight;
        }

        public float getAnchoredPoint() {
            return anchoredPoint;
        }

        public boolean ignoreAnchored() {
            return ignoreAnchored;
        }
    }

    public static HeightConfig getGoogleMapHeightConfig() {
        try {
            // Nothing is cached here; each call looks the category up again.
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("MapSlidingPanelConfig");
            if (model == null || model.configContent == null) {
                return null;
            }
            // Malformed JSON throws and is caught below, which gives null.
            JSONObject google = JSON.parseObject(model.configContent).getJSONObject("googleMap");
            if (google == null) {
                return null;
            }
            // fastjson's getFloatValue and getBooleanValue give 0 and false for absent keys. A
            // googleMap object with only ignoreAnchored therefore yields a 0 px height and an
            // anchoredPoint of 0 rather than null.
            return new HeightConfig(ResoucesUtils.getPixelFromDip(google.getFloatValue("expandedHeight")),
                    google.getFloatValue("anchoredPoint"), google.getBooleanValue("ignoreAnchored"));
        } catch (Exception e) {
            return null;
        }
    }
}
