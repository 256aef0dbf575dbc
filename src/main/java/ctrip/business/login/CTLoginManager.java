package ctrip.business.login;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * The signed-in user, for business code.
 */
public class CTLoginManager {
    private static final CTLoginManager instance = new CTLoginManager();

    public static CTLoginManager getInstance() {
        return instance;
    }

    public LoginUserInfoViewModel getUserInfoModel() {
        return LoginManager.safeGetUserModel();
    }

    /**
     * The user's id, or "" when nobody is signed in.
     */
    public String getUserID() {
        LoginUserInfoViewModel model = getUserInfoModel();
        return model == null ? "" : model.userID;
    }
}
