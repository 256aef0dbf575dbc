package ctrip.android.imlib.sdk.listener;

import java.util.Collections;
import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * Told of changes to the conversations kept on the device: changed or new conversations, removed
 * ones, and the sync state (1 once synced with the chat server).
 */
public interface IMConversationManagerListener {

    void onConversationChanged(List<IMConversation> conversations);

    default void onConversationChanged(IMConversation conversation) {
        if (conversation != null) {
            onConversationChanged(Collections.singletonList(conversation));
        }
    }

    void onConversationRemove(String partnerId, IMResultCallBack.ErrorCode errorCode);

    void onConversationSyncStatusChange(int status, boolean isAll);
}
