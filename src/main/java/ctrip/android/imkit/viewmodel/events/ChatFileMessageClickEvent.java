package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A file message was tapped; the chat opens its preview.
 */
public class ChatFileMessageClickEvent {
    public ImkitChatMessage mImkitChatMessage;
    /** The file was sent by this user. */
    public boolean isSelf;

    public ChatFileMessageClickEvent(ImkitChatMessage imkitChatMessage) {
        this.mImkitChatMessage = imkitChatMessage;
    }

    public ChatFileMessageClickEvent(ImkitChatMessage imkitChatMessage, boolean isSelf) {
        this.mImkitChatMessage = imkitChatMessage;
        this.isSelf = isSelf;
    }
}
