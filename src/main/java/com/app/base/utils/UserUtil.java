package com.app.base.utils;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.User;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * The signed-in users: the app account (from the login manager) and the 12306 (T6) accounts kept
 * on the device under ZTSharePrefs.T6_USER_LIST, the current one first.
 */
public class UserUtil {
    private static final UserInfo userInfo = new UserInfo();

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private final ZTUserInfo ztUser = new ZTUserInfo();

        public ZTUserInfo getZTUser() {
            return ztUser;
        }

        /** The app account's user id, or null when nobody is signed in. */
        public String getUserId() {
            LoginUserInfoViewModel model = ztUser.getUserModel();
            return model == null ? null : model.userID;
        }

        /** The stored 12306 accounts; the flag is accepted for the callers and does not filter. */
        public ArrayList<User> getT6UserList(boolean includeAll) {
            List<User> list = JsonTools.getBeanList(ZTSharePrefs.getInstance().getString(ZTSharePrefs.T6_USER_LIST), User.class);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        /** The current 12306 account, or null when none is stored. */
        public User getT6User() {
            ArrayList<User> list = getT6UserList(false);
            return list.isEmpty() ? null : list.get(0);
        }

        public String getT6UserName() {
            User user = getT6User();
            return user == null ? null : user.getLogin();
        }

        /** Tells the pages that show the user that the signed-in users changed. */
        public void notifyUserChanged() {
            EventBus.getDefault().post(true, "zt_user_status_changed");
        }
    }

    public static class ZTUserInfo {
        /** The app account, or null when nobody is signed in. */
        public LoginUserInfoViewModel getUserModel() {
            return LoginManager.safeGetUserModel();
        }
    }
}
