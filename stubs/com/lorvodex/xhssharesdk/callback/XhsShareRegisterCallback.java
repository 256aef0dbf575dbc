// Stand-in for the renamed Xiaohongshu share SDK: callback.XhsShareRegisterCallback.
package com.lorvodex.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
