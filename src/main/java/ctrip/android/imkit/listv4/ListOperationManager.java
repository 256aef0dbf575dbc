package ctrip.android.imkit.listv4;

import ctrip.android.imkit.presenter.IBaseListPresenter;
import ctrip.android.imkit.utils.ChatListUtil;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * Operations on rows of the conversation list: pinning a row to the top.
 */
public class ListOperationManager {
    private static final ListOperationManager INSTANCE = new ListOperationManager();

    public static ListOperationManager instance() {
        return INSTANCE;
    }

    /**
     * Pins (or unpins) the row partnerId of kind type; a chat keeps its pin on the device. The
     * presenter's list follows.
     */
    public void topConversation(String type, String partnerId, boolean isTop, IBaseListPresenter presenter) {
        if (ChatListUtil.isIMChat(type)) {
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
            if (conversation != null) {
                conversation.setTopAtTime(isTop ? String.valueOf(System.currentTimeMillis()) : null);
            }
        }
        if (presenter != null) {
            presenter.topConversationChange(partnerId, isTop);
        }
    }
}
