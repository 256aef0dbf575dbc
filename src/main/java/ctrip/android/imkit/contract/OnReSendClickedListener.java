package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Tap on the failed-send mark of an own message.
 */
public interface OnReSendClickedListener {
    void onReSend(IMMessage message);
}
