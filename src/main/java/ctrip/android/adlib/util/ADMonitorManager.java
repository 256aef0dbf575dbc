package ctrip.android.adlib.util;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.adlib.nativead.model.MaterialMetaModel;

/**
 * Ad monitoring: fills the macros of monitor and link addresses and records ad events. There is
 * no monitoring server, so events go to the log.
 */
public class ADMonitorManager {
    private static final String TAG = "ADMonitorManager";
    private static final ADMonitorManager INSTANCE = new ADMonitorManager();

    public static ADMonitorManager getInstance() {
        return INSTANCE;
    }

    /** Puts the current time in milliseconds in place of the __TS__ macro. */
    public String rePlaceTS(String url) {
        if (url == null) {
            return null;
        }
        return url.replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }

    /** The monitor addresses with the macro replaced by the value. */
    public List<String> rePlaceUrl(List<String> urls, String macro, String value) {
        if (urls == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            result.add(url == null ? null : url.replace(macro, value == null ? "" : value));
        }
        return result;
    }

    /** Fills the click position macros of a link with where the finger went down and up. */
    public String filterLinkUrl(String url, int downX, int downY, int upX, int upY, int width, int height) {
        if (url == null) {
            return null;
        }
        return rePlaceTS(url.replace("__DOWN_X__", String.valueOf(downX))
                .replace("__DOWN_Y__", String.valueOf(downY))
                .replace("__UP_X__", String.valueOf(upX))
                .replace("__UP_Y__", String.valueOf(upY))
                .replace("__WIDTH__", String.valueOf(width))
                .replace("__HEIGHT__", String.valueOf(height)));
    }

    public void trackingLink(MaterialMetaModel model, String pageId, String type) {
        trackingLink(model, pageId, type, "");
    }

    public void trackingLink(MaterialMetaModel model, String pageId, String type, double time) {
        trackingLink(model, pageId, type, String.valueOf(time));
    }

    public void trackingLink(MaterialMetaModel model, String pageId, String type, String extra) {
        AdLogUtil.d(TAG, "track " + type + " page " + pageId + " " + extra + " " + (model == null ? "" : model.trackingId));
    }
}
