package com.app.base.helper;

import android.content.Context;

import org.simple.eventbus.EventBus;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * What the app does around the login state: after a login, after a logout and after the account's
 * mobile number changed. Pages that show the user listen to "zt_user_status_changed".
 */
public class CtripLoginHelper {
    public static final String EVENT_USER_STATUS_CHANGED = "zt_user_status_changed";

    /**
     * A login finished: the pages are told, with true when the account differs from the one
     * logged in before (oldUid, null when none was).
     */
    public static void loginSuccess(Context context, String phoneNumber, String oldUid, String source, String fromPage) {
        LoginUserInfoViewModel model = LoginManager.safeGetUserModel();
        String newUid = model == null ? null : model.userID;
        boolean changed = newUid == null || !newUid.equals(oldUid);
        EventBus.getDefault().post(changed, EVENT_USER_STATUS_CHANGED);
    }

    /** Logs the user out and tells the pages. */
    public static void loginout() {
        LoginManager.updateUserModel(null);
        EventBus.getDefault().post(true, EVENT_USER_STATUS_CHANGED);
    }

    /** The logged-in account is now bound to mobile; the stored user is updated when save is true. */
    public static void accountBind(String mobile, boolean save) {
        LoginUserInfoViewModel model = LoginManager.safeGetUserModel();
        if (model == null) {
            return;
        }
        model.bindedMobilePhone = mobile;
        if (save) {
            LoginManager.updateUserModel(model);
        }
    }
}
