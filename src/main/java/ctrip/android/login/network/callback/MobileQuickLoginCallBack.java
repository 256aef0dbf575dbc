package ctrip.android.login.network.callback;

import ctrip.android.login.network.serverapi.MobileQuickLoginApi;

public interface MobileQuickLoginCallBack {
    /** result is true when the user is logged in; response is null when no answer came. */
    void loginFinish(boolean result, MobileQuickLoginApi.MobileQuickLoginResponse response);
}
