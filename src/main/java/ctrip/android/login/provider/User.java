package ctrip.android.login.provider;

import ctrip.android.login.manager.LoginManager;

/**
 * The signed-in user's identity.
 */
public class User {

    /**
     * The user's id, or "" when nobody is signed in.
     */
    public static String getUserID() {
        LoginUserInfoViewModel model = LoginManager.safeGetUserModel();
        return model == null ? "" : model.userID;
    }
}
