/*
 * Receives whether a phone binding succeeded, and the response, which may be null.
 */
package ctrip.android.login.network.callback;

import ctrip.android.login.network.serverapi.BindMobilePhoneApi;

public interface BindMobilePhoneCallBack {

    void callBack(boolean success, BindMobilePhoneApi.BindMobilePhoneResponse response);
}
