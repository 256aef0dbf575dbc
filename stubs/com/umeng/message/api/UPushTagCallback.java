// Stand-in for Umeng push (U-Push 6.4+ API): api.UPushTagCallback.
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean isSuccess, T result);
}
