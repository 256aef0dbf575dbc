package com.app.base.business.bus;

import android.content.Context;

import com.app.base.helper.BaseBusObject;

import ctrip.android.view.h5v2.plugin.H5CommonBusinessJob;

/**
 * Bus host "call", the phone-call module. The app holds no call session, so "logoutInBackground" (sent
 * when the app goes to the background) has nothing to sign out of; "hybridBusinessJob" hands pages the
 * common business job, as the module has no jobs of its own.
 */
public class CallBusObject extends BaseBusObject {

    public CallBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        if ("hybridBusinessJob".equals(getBiz(bizName))) {
            return new H5CommonBusinessJob();
        }
        return null;
    }
}
