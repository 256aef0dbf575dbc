package com.app.bus.util;

import com.app.base.log.ZTUBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The behaviour log of the bus coupon dialog: whether its auto-show config arrived, and what the
 * user did with the dialog.
 */
public class BusCouponTracker {

    public static final BusCouponTracker instance = new BusCouponTracker();
    /** The same tracker, under the name the request code uses. */
    public static final BusCouponTracker tracker = instance;

    private BusCouponTracker() {
    }

    /** The auto-show config was read, for the request's params. */
    public void recordSuccess(Map<String, ?> params) {
        ZTUBTLogUtil.logDevTrace("bus_coupon_config_success", params);
    }

    /** The auto-show config could not be read. */
    public void recordFailure(Map<String, ?> params) {
        ZTUBTLogUtil.logDevTrace("bus_coupon_config_failure", params);
    }

    public void traceCouponButtonClick() {
        ZTUBTLogUtil.logTrace("bus_coupon_button_click");
    }

    public void logCouponButtonClick(String pageId, String utmSource, String buttonText, String autoShow) {
        Map<String, Object> data = page(pageId, utmSource);
        data.put("buttonText", buttonText);
        data.put("autoShow", autoShow);
        ZTUBTLogUtil.logAction("bus_coupon_dialog_button", data);
    }

    public void logCouponCloseClick(String pageId, String utmSource) {
        ZTUBTLogUtil.logAction("bus_coupon_dialog_close", page(pageId, utmSource));
    }

    public void logCouponDialogShow(String pageId, String utmSource, String autoShow) {
        Map<String, Object> data = page(pageId, utmSource);
        data.put("autoShow", autoShow);
        ZTUBTLogUtil.logTrace("bus_coupon_dialog_show", data);
    }

    public void logCouponDialogExposure(String tab, String pageId, boolean combined) {
        Map<String, Object> data = page(pageId, null);
        data.put("tab", tab);
        data.put("combined", combined);
        ZTUBTLogUtil.logTrace("bus_coupon_dialog_exposure", data);
    }

    /** The dialog was answered: accepted by its button, or closed. */
    public void logCouponDialogAction(String tab, String pageId, boolean combined, boolean accepted) {
        Map<String, Object> data = page(pageId, null);
        data.put("tab", tab);
        data.put("combined", combined);
        data.put("action", accepted ? "receive" : "close");
        ZTUBTLogUtil.logAction("bus_coupon_dialog_action", data);
    }

    private static Map<String, Object> page(String pageId, String utmSource) {
        Map<String, Object> data = new HashMap<>();
        data.put("pageId", pageId);
        if (utmSource != null) {
            data.put("utmSource", utmSource);
        }
        return data;
    }

    /** The dev trace of the Spring Festival recommend cards; its methods are static. */
    public static class TrackLogger {

        public static void logReceiveClick(String utmSource) {
            ZTUBTLogUtil.logDevTrace("bus_spring_receive_click", page(null, utmSource));
        }

        public static void logLineShow(String utmSource, String tag) {
            Map<String, Object> data = page(null, utmSource);
            data.put("tag", tag);
            ZTUBTLogUtil.logDevTrace("bus_spring_line_show", data);
        }

        public static void logLineClick(String tag) {
            Map<String, Object> data = new HashMap<>();
            data.put("tag", tag);
            ZTUBTLogUtil.logDevTrace("bus_spring_line_click", data);
        }
    }
}
