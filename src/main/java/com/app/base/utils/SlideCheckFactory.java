package com.app.base.utils;

import android.app.Activity;

import ctrip.android.view.slideviewlib.ISlideCheckAPI;
import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * Makes the slide (human) check shown before sending verification codes and password logins.
 * No slide-check service is part of this build: the check passes at once with an empty token and
 * request id, and the service that receives them decides.
 */
public class SlideCheckFactory {

    public static ISlideCheckAPI createSlideAPI(Activity activity, String appId, String businessSite) {
        return new ISlideCheckAPI() {
            @Override
            public boolean isSetDeviceConfig() {
                return true;
            }

            @Override
            public void sendRequest(SlideUtil.CheckLoginListener listener, String extend, boolean isTestEnv) {
                if (listener != null) {
                    listener.onSuccess("", "");
                }
            }
        };
    }
}
