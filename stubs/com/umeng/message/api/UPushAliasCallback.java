// Stand-in for Umeng push (U-Push 6.4+ API): api.UPushAliasCallback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
