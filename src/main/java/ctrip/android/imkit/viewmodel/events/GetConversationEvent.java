package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * A conversation was loaded or changed; the chat page of that partner takes it over.
 */
public class GetConversationEvent {
    public IMConversation conversationInfo;

    public GetConversationEvent(IMConversation conversationInfo) {
        this.conversationInfo = conversationInfo;
    }
}
