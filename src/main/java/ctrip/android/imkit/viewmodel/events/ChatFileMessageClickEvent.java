package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A file message was tapped; the chat opens its preview.
 */
public class ChatFileMessageClickEvent {
    public ImkitChatMessage mImkitChatMessage;

    public ChatFileMessageClickEvent(ImkitChatMessage imkitChatMessage) {
        this.mImkitChatMessage = imkitChatMessage;
    }
}
