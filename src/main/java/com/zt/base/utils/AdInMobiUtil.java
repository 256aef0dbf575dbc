package com.zt.base.utils;

import android.util.Log;

import com.zt.base.model.AdInMobiModel;

import java.util.List;

/**
 * Reports advert events (e.g. "18" shown, "8" clicked) to the ad network. The ad network is not rebuilt
 * here: a report is only logged.
 */
public class AdInMobiUtil {

    private static final String TAG = "AdInMobiUtil";

    public static void reportInMobiEvent(AdInMobiModel model, String userAgent, String event) {
        if (model != null) {
            Log.d(TAG, "event " + event + ": " + model.getTitle());
        }
    }

    public static void reportInMobiListEvent(List<AdInMobiModel> models, String userAgent, String event) {
        if (models != null) {
            for (AdInMobiModel model : models) {
                reportInMobiEvent(model, userAgent, event);
            }
        }
    }
}
