package ctrip.android.login.network.sender;

import android.os.Handler;

import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.enums.SceneType;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * Sends the member sign-in requests. The sign-in service is not reached in this build: its requests end as
 * failed, while what is kept on the device (the stored user) is handled for real.
 */
public class LoginSender {
    /** Message what of restoreLoginStatus: a stored user was restored (obj is the user) or none was. */
    public static final int RESTORE_SUCCESS = 1;
    public static final int RESTORE_NONE = 0;

    private static final LoginSender INSTANCE = new LoginSender();

    public static LoginSender getInstance() {
        return INSTANCE;
    }

    /** Restores the stored sign-in and tells the handler whether there was one. */
    public static void restoreLoginStatus(Handler handler) {
        LoginUserInfoViewModel model = LoginManager.safeGetUserModel();
        handler.obtainMessage(model != null ? RESTORE_SUCCESS : RESTORE_NONE, model).sendToTarget();
    }

    /** Asks the service whether the user's ticket is still valid; no answer comes without the service. */
    public void checkLoginStatusByTicket(LoginUserInfoViewModel model, Handler handler) {
    }

    public void sendMemberLogin(String phone, String password, String token, LoginWidgetTypeEnum widgetType,
                                boolean isSaveUser, LoginHttpServiceManager.CallBack<LoginUserInfoModel> callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    public void sendGetUserSummaryInfo(boolean showLoading, boolean isNeedBindPhone, String authentication,
                                       SceneType sceneType, LoginWidgetTypeEnum widgetType,
                                       LoginHttpServiceManager.CallBack<?> callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    /** Keeps the user of a successful sign-in. */
    public void handleLoginSuccessResponse(LoginUserInfoViewModel model, boolean isSaveUser) {
        LoginManager.updateUserModel(model);
    }
}
