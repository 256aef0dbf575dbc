// Stand-in for Umeng push (U-Push 6.4+ API): api.UPushRegisterCallback.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
