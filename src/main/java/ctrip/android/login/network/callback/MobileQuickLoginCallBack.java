/*
 * Receives the end of a phone-and-code sign-in; the response may be null.
 */
package ctrip.android.login.network.callback;

import ctrip.android.login.network.serverapi.MobileQuickLoginApi;

public interface MobileQuickLoginCallBack {

    void loginFinish(boolean result, MobileQuickLoginApi.MobileQuickLoginResponse response);
}
