package ctrip.android.login.network.sender;

import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * Sends the login service's requests and keeps the logged-in user. The member login service is not
 * part of this build, so password logins fail.
 */
public class LoginSender {
    private static final LoginSender instance = new LoginSender();

    public static LoginSender getInstance() {
        return instance;
    }

    public void sendMemberLogin(String account, String password, String slideToken, LoginWidgetTypeEnum widgetType,
                                boolean saveUser, LoginHttpServiceManager.CallBack<LoginUserInfoModel> callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    /** Keeps the user of a successful login as the logged-in user (stored when save is true). */
    public void handleLoginSuccessResponse(LoginUserInfoViewModel model, boolean save) {
        LoginManager.updateUserModel(model);
    }
}
