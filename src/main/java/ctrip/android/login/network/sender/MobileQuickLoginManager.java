package ctrip.android.login.network.sender;

import ctrip.android.login.network.callback.MobileQuickLoginCallBack;
import ctrip.android.login.network.serverapi.MobileQuickLoginApi;

/**
 * Sends a sign-in with phone number and code. The sign-in service is not reached in this build: the
 * sign-in ends as failed, with no answer.
 */
public class MobileQuickLoginManager {

    public void sendMobileQuickLogin(MobileQuickLoginApi.MobileQuickLoginRequest request, MobileQuickLoginCallBack callBack) {
        callBack.loginFinish(false, null);
    }
}
