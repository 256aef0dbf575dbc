package ctrip.android.login.network.sender;

import ctrip.android.login.network.callback.MobileQuickLoginCallBack;
import ctrip.android.login.network.serverapi.MobileQuickLoginApi;

/**
 * Sends mobile quick-login requests. The login service is not part of this build, so every
 * request ends unanswered (result false, no response).
 */
public class MobileQuickLoginManager {

    public void sendMobileQuickLogin(MobileQuickLoginApi.MobileQuickLoginRequest request, MobileQuickLoginCallBack callBack) {
        if (callBack != null) {
            callBack.loginFinish(false, null);
        }
    }
}
