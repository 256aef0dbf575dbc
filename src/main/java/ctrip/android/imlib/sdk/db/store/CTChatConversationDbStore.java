package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Conversations kept on the device, by partner id (ids compare without case). The store lives in
 * memory for the life of the process; without a chat server it is filled only by the chat pages
 * themselves.
 */
public class CTChatConversationDbStore {
    private static final CTChatConversationDbStore inst = new CTChatConversationDbStore();
    private final Map<String, IMConversation> conversations = new LinkedHashMap<>();

    public static CTChatConversationDbStore instance() {
        return inst;
    }

    private static String key(String partnerId) {
        return StringUtil.toLowerCase(partnerId);
    }

    public synchronized IMConversation conversationForId(String partnerId) {
        if (TextUtils.isEmpty(partnerId)) {
            return null;
        }
        return conversations.get(key(partnerId));
    }

    /**
     * Adds the conversation, or replaces the one kept under the same partner id.
     */
    public synchronized void insertConversation(IMConversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getPartnerId())) {
            return;
        }
        conversations.put(key(conversation.getPartnerId()), conversation);
    }

    public synchronized IMConversation removeConversation(String partnerId) {
        if (TextUtils.isEmpty(partnerId)) {
            return null;
        }
        return conversations.remove(key(partnerId));
    }

    /**
     * Conversations pinned to the top (topAtTime set), latest pinned first.
     */
    public synchronized List<IMConversation> getAllTopConversations() {
        List<IMConversation> result = new ArrayList<>();
        for (IMConversation conversation : conversations.values()) {
            if (!TextUtils.isEmpty(conversation.getTopAtTime())) {
                result.add(conversation);
            }
        }
        Collections.sort(result, new Comparator<IMConversation>() {
            @Override
            public int compare(IMConversation a, IMConversation b) {
                return Long.compare(StringUtil.toLong(b.getTopAtTime(), 0), StringUtil.toLong(a.getTopAtTime(), 0));
            }
        });
        return result;
    }

    /**
     * Conversations not pinned to the top, latest activity first (the creation time stands in
     * when there was no activity), at most limit of them (all when limit is not positive).
     */
    public synchronized List<IMConversation> conversations(int limit) {
        List<IMConversation> result = new ArrayList<>();
        for (IMConversation conversation : conversations.values()) {
            if (TextUtils.isEmpty(conversation.getTopAtTime())) {
                result.add(conversation);
            }
        }
        Collections.sort(result, new Comparator<IMConversation>() {
            @Override
            public int compare(IMConversation a, IMConversation b) {
                return Long.compare(activityTime(b), activityTime(a));
            }
        });
        if (limit > 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, limit));
        }
        return result;
    }

    private static long activityTime(IMConversation conversation) {
        long time = StringUtil.toLong(conversation.getLastActivityTime(), 0);
        return time > 0 ? time : StringUtil.toLong(conversation.getCreateTime(), 0);
    }

    /**
     * The thread of this id kept with one of the conversations, or null.
     */
    public synchronized IMThreadInfo threadInfoForId(String threadId) {
        if (TextUtils.isEmpty(threadId)) {
            return null;
        }
        for (IMConversation conversation : conversations.values()) {
            IMThreadInfo info = conversation.getMessageThreadInfo();
            if (info != null && TextUtils.equals(info.getThreadId(), threadId)) {
                return info;
            }
        }
        return null;
    }

    public synchronized int count() {
        return conversations.size();
    }

    public synchronized void clear() {
        conversations.clear();
    }
}
