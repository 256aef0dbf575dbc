package ctrip.android.imlib.sdk.conversation;

import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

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

    /**
     * Up to limit conversations kept on the device, latest first (pinned ones are not among them);
     * with needSync the chat server is asked for newer ones as well.
     */
    void fetchConversationList(int limit, boolean needSync, IMResultCallBack<List<IMConversation>> callBack);

    /**
     * Up to limit messages of the conversation kept on the device that came before beforeMessage
     * (the latest ones when it is null), oldest first.
     */
    List<IMMessage> messagesInConversation(String partnerId, IMMessage beforeMessage, int limit);

    /**
     * Asks the chat server for the latest limit messages of the conversation.
     */
    void fetchLatestMessagesInConversation(String partnerId, int limit, IMResultCallBack<List<IMMessage>> callBack);

    /**
     * Asks the chat server for the thread (its links) of this id.
     */
    void fetchThreadInfo(String threadId, IMResultCallBack<IMThreadInfo> callBack);

    /**
     * Keeps the message on the device; with updateConversation its conversation takes it as the
     * latest message and the conversation listeners are told. The callback gets the message,
     * whatever the outcome.
     */
    void saveMessageToLocal(IMMessage message, IMResultCallBack callBack, boolean updateConversation);

    /**
     * Listeners are kept under a key (a page's chat id or list key); one listener a key.
     */
    void addConversationListener(IMConversationManagerListener listener, String key);

    void removeConversationListener(IMConversationManagerListener listener, String key);
}
