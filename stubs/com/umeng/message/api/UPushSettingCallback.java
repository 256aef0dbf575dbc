// Stand-in for Umeng push (U-Push 6.4+ API): api.UPushSettingCallback.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
