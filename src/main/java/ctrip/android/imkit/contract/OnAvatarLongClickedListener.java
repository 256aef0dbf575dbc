package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Long press on a sender's avatar in a chat (to mention the sender).
 */
public interface OnAvatarLongClickedListener {
    void onAvatarLongClicked(String nickName, IMMessage message);
}
