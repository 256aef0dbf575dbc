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

    /**
     * Unread messages of the conversation with this partner kept on the device.
     */
    int unReadMessageCountInConversation(String partnerId);

    /**
     * Deletes the conversation with this partner on the chat server (and its messages on the device
     * when clearMessages); the callback gets the partner id.
     */
    void deleteRemoteConversation(String partnerId, boolean clearMessages, IMResultCallBack callBack);
}
