package ctrip.android.login.network.sender;

import ctrip.android.login.network.callback.BindMobilePhoneCallBack;
import ctrip.android.login.network.serverapi.BindMobilePhoneApi;

/**
 * Binds a new phone number to the signed-in user. The sign-in service is not reached in this build: the
 * binding ends as failed, with no answer.
 */
public class BindMobilePhoneManager {
    private static final BindMobilePhoneManager INSTANCE = new BindMobilePhoneManager();

    public static BindMobilePhoneManager getInstance() {
        return INSTANCE;
    }

    public void checkAndBindUserMobilePhone(BindMobilePhoneApi.BindMobilePhoneRequest request, BindMobilePhoneCallBack callBack) {
        callBack.callBack(false, null);
    }
}
