package ctrip.android.imlib.sdk.callback;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Told when a message has been sent, or has failed (with the reason).
 */
public interface IMSendMessageCallBack {

    void onSent(IMMessage message, IMResultCallBack.ErrorCode errorCode, String error);
}
