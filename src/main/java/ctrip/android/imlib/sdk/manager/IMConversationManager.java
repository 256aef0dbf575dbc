/*
 * Answers conversation and message queries from two device stores. Calls that would need the chat
 * server first check serverReachable(), which requires both a login and a connection, and fail the
 * callback when either is missing. Saving a message can create or update its conversation and
 * notify listeners; deletes and syncs notify them too. Listeners sit in a key-to-listener map
 * guarded by synchronizing on the map. Each notification walks a snapshot copy, so a listener may
 * add or remove listeners inside its callback. doOnStart and reset do no work.
 */
package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * Conversations and messages kept on the device (CTChatConversationDbStore and
 * CTChatMessageDbStore). Without a chat server none are received: the stores hold what the chat
 * pages save, and calls that need the server hear of the failure.
 */
public class IMConversationManager extends IMManager implements IMConversationService {
    /**
     * Built eagerly when the class loads and returned by instance(). The constructor is public, so
     * other instances can still be made.
     */
    private static final IMConversationManager inst = new IMConversationManager();
    /**
     * One listener per key: adding under a key already in use replaces the earlier listener. Every
     * read and write happens under synchronized(listeners).
     */
    private final Map<String, IMConversationManagerListener> listeners = new HashMap<>();

    public IMConversationManager() {
    }

    public static IMConversationManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    /**
     * Both conditions must hold. Logged in but disconnected, or connected but logged out, gives
     * false.
     */
    private static boolean serverReachable() {
        return IMLoginManager.instance().isLogined() && IMConnectManager.instance().isConnected();
    }

    @Override
    public int getSyncStatus() {
        return IMConversationSyncManager.instance().getSyncStatus();
    }

    @Override
    public void markAllLocalMsgRead(IMResultCallBack callBack) {
        // Marks messages in every conversation read. Success is then reported unconditionally with
        // a null result, and listeners are not told.
        CTChatMessageDbStore.instance().markAllMessagesRead();
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
        }
    }

    @Override
    public int unReadMessageCountInConversation(String partnerId) {
        // Counted from the device store only; no server is asked.
        return CTChatMessageDbStore.instance().unReadCountForConversation(partnerId);
    }

    /**
     * Like a sync, a delete needs a login and a connection; otherwise the callback hears of the
     * failure and the device keeps the conversation.
     */
    @Override
    public void deleteRemoteConversation(String partnerId, boolean clearMessages, IMResultCallBack callBack) {
        // The check comes before any store change, so a failed call leaves both the conversation
        // and its messages on the device.
        if (!serverReachable()) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
            }
            return;
        }
        CTChatConversationDbStore.instance().removeConversation(partnerId);
        // With clearMessages false, the conversation row goes but its messages stay in the message
        // store.
        if (clearMessages) {
            CTChatMessageDbStore.instance().removeMessagesForConversation(partnerId);
        }
        // The callback hears first with partnerId as the result; each listener is told afterwards
        // with SUCCESS.
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, partnerId, null);
        }
        for (IMConversationManagerListener listener : currentListeners()) {
            listener.onConversationRemove(partnerId, IMResultCallBack.ErrorCode.SUCCESS);
        }
    }

    /**
     * Number of conversations kept on the device.
     */
    public int allConversationCount() {
        return CTChatConversationDbStore.instance().count();
    }

    /**
     * The kept conversations answer at once; with needSync a sync is started as well, and the
     * listeners hear its outcome.
     */
    @Override
    public void fetchConversationList(int limit, boolean needSync, IMResultCallBack<List<IMConversation>> callBack) {
        // The stored list answers right away, before any sync starts, so it may be older than what
        // the sync brings.
        List<IMConversation> conversations = CTChatConversationDbStore.instance().conversations(limit);
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, conversations, null);
        }
        // The sync callback ignores errorCode. Listeners are told after success and failure alike,
        // with the current sync status and isAll true.
        if (needSync) {
            IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(0, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object result, Exception exception) {
                    for (IMConversationManagerListener listener : currentListeners()) {
                        listener.onConversationSyncStatusChange(getSyncStatus(), true);
                    }
                }
            });
        }
    }

    @Override
    public List<IMMessage> messagesInConversation(String partnerId, IMMessage beforeMessage, int limit) {
        // A null beforeMessage asks for the newest messages, which is how
        // fetchLatestMessagesInConversation calls it.
        return CTChatMessageDbStore.instance().messagesForConversation(partnerId, beforeMessage, limit);
    }

    @Override
    public void fetchLatestMessagesInConversation(String partnerId, int limit, IMResultCallBack<List<IMMessage>> callBack) {
        // Without a callback nothing happens, not even the reachability check.
        if (callBack == null) {
            return;
        }
        // Even when the server is reachable, the messages returned come from the device store, not
        // from the server.
        if (!serverReachable()) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
            return;
        }
        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, messagesInConversation(partnerId, null, limit), null);
    }

    /**
     * A thread kept with one of the conversations answers from the device; any other needs the
     * chat server, and without it the callback hears of the failure.
     */
    @Override
    public void fetchThreadInfo(String threadId, IMResultCallBack<IMThreadInfo> callBack) {
        if (callBack == null) {
            return;
        }
        // The device is checked first, so a kept thread is returned even while offline.
        IMThreadInfo kept = CTChatConversationDbStore.instance().threadInfoForId(threadId);
        if (kept != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, kept, null);
        } else if (!serverReachable()) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
        } else {
            // Reachable but not kept still fails, with a message naming the id; for example
            // "thread t1 not found".
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("thread " + threadId + " not found"));
        }
    }

    @Override
    public void saveMessageToLocal(IMMessage message, IMResultCallBack callBack, boolean updateConversation) {
        // The page that saves a message shows it, so it is kept as read.
        boolean saved = CTChatMessageDbStore.instance().insertMessage(message, true);
        // The conversation is touched only when the insert worked and the caller asked for it; a
        // failed insert leaves conversations and listeners alone.
        if (saved && updateConversation) {
            updateConversationWithMessage(message);
        }
        // The callback gets the message on both success and failure.
        if (callBack != null) {
            if (saved) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, message, null);
            } else {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, message, new Exception("message has no conversation or id"));
            }
        }
    }

    /**
     * The message becomes its conversation's latest one (the conversation is made when none is
     * kept), and the listeners are told.
     */
    private void updateConversationWithMessage(IMMessage message) {
        CTChatConversationDbStore store = CTChatConversationDbStore.instance();
        // The conversation is looked up by the message's partner id, which is also the id a new
        // conversation gets below.
        IMConversation conversation = store.conversationForId(message.getPartnerJId());
        // Received time wins when positive, else sent time. For example, received 0 and sent 1500
        // gives 1500; both 0 gives 0.
        long time = message.getReceivedTime() > 0 ? message.getReceivedTime() : message.getSentTime();
        if (conversation == null) {
            conversation = new IMConversation();
            conversation.setPartnerId(message.getPartnerJId());
            conversation.setOwnerId(IMLoginManager.instance().currentAccount());
            // GROUP_CHAT becomes "groupchat"; every other conversation type becomes "chat".
            conversation.setType(message.getConversationType() == ConversationType.GROUP_CHAT ? "groupchat" : "chat");
            // With time 0, the creation time falls back to the current clock.
            conversation.setCreateTime(String.valueOf(time > 0 ? time : System.currentTimeMillis()));
            // The insert runs before the message and last activity time are set on the object
            // below.
            store.insertConversation(conversation);
        }
        conversation.setChatMessage(message);
        // A time of 0 leaves the conversation's last activity time as it was.
        if (time > 0) {
            conversation.setLastActivityTime(String.valueOf(time));
        }
        // Listeners get a one-element list holding only this conversation.
        List<IMConversation> changed = Collections.singletonList(conversation);
        for (IMConversationManagerListener listener : currentListeners()) {
            listener.onConversationChanged(changed);
        }
    }

    @Override
    public void addConversationListener(IMConversationManagerListener listener, String key) {
        // A null listener or an empty key is ignored without notice.
        if (listener == null || TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    @Override
    public void removeConversationListener(IMConversationManagerListener listener, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (listeners) {
            // Removes only when the stored listener is the very same object (==). Another listener
            // under the key is left in place, and a null listener removes nothing, since add never
            // stores null.
            if (listeners.get(key) == listener) {
                listeners.remove(key);
            }
        }
    }

    private List<IMConversationManagerListener> currentListeners() {
        synchronized (listeners) {
            // The copy is made under the lock so callbacks run outside it and cannot block add or
            // remove.
            return new ArrayList<>(listeners.values());
        }
    }

    /**
     * The message's like status has been written into its content; the kept copy takes it.
     */
    public void updateMsgLocalExtLikeStatusInConversation(IMMessage message) {
        // The kept message is found by its conversation and message id. Listeners are not told of
        // this change.
        CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(message);
    }
}
