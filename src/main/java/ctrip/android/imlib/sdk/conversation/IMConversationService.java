package ctrip.android.imlib.sdk.conversation;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

public interface IMConversationService {

    /**
     * 1 once the conversations have been synced with the chat server, 0 otherwise.
     */
    int getSyncStatus();

    /**
     * Marks every message kept on the device as read.
     */
    void markAllLocalMsgRead(IMResultCallBack callBack);
}
