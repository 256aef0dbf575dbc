// Stand-in for the Tencent QQ connect SDK (tauth): IUiListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
