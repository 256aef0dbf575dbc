package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Messages kept on the device, per conversation (partner id, compared without case), in the order
 * they were received. Each kept message also carries whether the user has read it and, for own
 * messages, whether the partner has read it. The store lives in memory for the life of the
 * process.
 */
public class CTChatMessageDbStore {
    private static final CTChatMessageDbStore inst = new CTChatMessageDbStore();
    private final Map<String, List<Entry>> messages = new HashMap<>();

    private static class Entry {
        IMMessage message;
        boolean read;
        boolean readByPartner;

        Entry(IMMessage message, boolean read) {
            this.message = message;
            this.read = read;
        }
    }

    public static CTChatMessageDbStore instance() {
        return inst;
    }

    private static String key(String partnerId) {
        return StringUtil.toLowerCase(partnerId);
    }

    private static long timeOf(IMMessage message) {
        return message.getReceivedTime() > 0 ? message.getReceivedTime() : message.getSentTime();
    }

    private static boolean isSelf(IMMessage message) {
        String account = IMLoginManager.instance().currentAccount();
        return !TextUtils.isEmpty(account) && StringUtil.equalsIgnoreCase(account, message.getSenderJId());
    }

    private Entry find(String partnerId, IMMessage message) {
        List<Entry> list = messages.get(key(partnerId));
        if (list == null) {
            return null;
        }
        for (Entry entry : list) {
            if (entry.message.isSameMessage(message)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Keeps the message in its conversation, replacing the kept copy of the same message (same
     * local or server id, which keeps its read state). A new message counts as read when read is
     * set or it is the user's own. False for a message without a conversation or without any id.
     */
    public synchronized boolean insertMessage(IMMessage message, boolean read) {
        if (message == null || TextUtils.isEmpty(message.getPartnerJId())
                || (TextUtils.isEmpty(message.getLocalId()) && TextUtils.isEmpty(message.getMessageId()))) {
            return false;
        }
        Entry kept = find(message.getPartnerJId(), message);
        if (kept != null) {
            kept.message = message;
            return true;
        }
        List<Entry> list = messages.get(key(message.getPartnerJId()));
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key(message.getPartnerJId()), list);
        }
        int index = list.size();
        long time = timeOf(message);
        while (index > 0 && timeOf(list.get(index - 1).message) > time) {
            index--;
        }
        list.add(index, new Entry(message, read || isSelf(message)));
        return true;
    }

    /**
     * Up to limit messages of the conversation that came before the given message (the latest
     * ones when it is null or not kept), oldest first.
     */
    public synchronized List<IMMessage> messagesForConversation(String partnerId, IMMessage before, int limit) {
        List<IMMessage> result = new ArrayList<>();
        List<Entry> list = messages.get(key(partnerId));
        if (list == null || limit <= 0) {
            return result;
        }
        int end = list.size();
        if (before != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).message.isSameMessage(before)) {
                    end = i;
                    break;
                }
            }
        }
        for (int i = Math.max(0, end - limit); i < end; i++) {
            result.add(list.get(i).message);
        }
        return result;
    }

    public synchronized IMMessage latestMessageForConversation(String partnerId) {
        List<Entry> list = messages.get(key(partnerId));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1).message;
    }

    /**
     * Unread messages of the conversation, at most limit; none while the conversation is blocked
     * (muted).
     */
    public synchronized int unReadCountForUnBlockConversation(String partnerId, int limit) {
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
        if (conversation != null && conversation.getIsBlock()) {
            return 0;
        }
        int count = unReadCountForConversation(partnerId);
        return limit > 0 ? Math.min(count, limit) : count;
    }

    public synchronized int unReadCountForConversation(String partnerId) {
        List<Entry> list = messages.get(key(partnerId));
        int count = 0;
        if (list != null) {
            for (Entry entry : list) {
                if (!entry.read) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Marks every kept message as read.
     */
    public synchronized void markAllMessagesRead() {
        for (List<Entry> list : messages.values()) {
            for (Entry entry : list) {
                entry.read = true;
            }
        }
    }

    /**
     * Marks the kept messages of the conversation as read.
     */
    public synchronized void markMessagesReadForConversation(String partnerId) {
        List<Entry> list = messages.get(key(partnerId));
        if (list != null) {
            for (Entry entry : list) {
                entry.read = true;
            }
        }
    }

    /**
     * Removes the kept copy of the message; false when it is not kept.
     */
    public synchronized boolean deleteMessage(IMMessage message) {
        List<Entry> list = message == null ? null : messages.get(key(message.getPartnerJId()));
        Entry entry = list == null ? null : find(message.getPartnerJId(), message);
        return entry != null && list.remove(entry);
    }

    /**
     * The partner has read up to now: the latest own message of the conversation is marked read by
     * the partner.
     */
    public synchronized void setLatestSelfMsgReadByPartnerId(String partnerId) {
        List<Entry> list = messages.get(key(partnerId));
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (isSelf(list.get(i).message)) {
                list.get(i).readByPartner = true;
                return;
            }
        }
    }

    public synchronized boolean isReadByPartner(IMMessage message) {
        Entry entry = message == null ? null : find(message.getPartnerJId(), message);
        return entry != null && entry.readByPartner;
    }

    /**
     * Writes the message's current content (with its ext fields) over the kept copy. False when
     * the message is not kept.
     */
    public synchronized boolean updateMsgExtendForConversationAndMsgId(IMMessage message) {
        Entry entry = message == null ? null : find(message.getPartnerJId(), message);
        if (entry == null) {
            return false;
        }
        entry.message.setContent(message.getContent());
        return true;
    }

    /**
     * The kept message whose local id was oldLocalId takes the message's new local id and content.
     * False when no such message is kept.
     */
    public synchronized boolean updateLocalMsgLocalIdAndContentForConversationAndMsgId(String partnerId, String oldLocalId, IMMessage message) {
        List<Entry> list = messages.get(key(partnerId));
        if (list == null || message == null || TextUtils.isEmpty(oldLocalId)) {
            return false;
        }
        for (Entry entry : list) {
            if (TextUtils.equals(entry.message.getLocalId(), oldLocalId)) {
                entry.message.setLocalId(message.getLocalId());
                entry.message.setContent(message.getContent());
                return true;
            }
        }
        return false;
    }

    public synchronized void removeMessagesForConversation(String partnerId) {
        messages.remove(key(partnerId));
    }

    public synchronized void clear() {
        messages.clear();
    }
}
