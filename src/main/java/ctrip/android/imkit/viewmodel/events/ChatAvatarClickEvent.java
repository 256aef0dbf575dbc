package ctrip.android.imkit.viewmodel.events;

import android.widget.ImageView;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A tap on a sender's avatar in a chat.
 */
public class ChatAvatarClickEvent {
    public ImkitChatMessage message;
    public String partnerJid;
    public String senderUid;
    public boolean isSelf;
    public ImageView avatar;
    /** "chat" or "groupchat". */
    public String chatType;

    public ChatAvatarClickEvent(ImkitChatMessage message, String partnerJid, String senderUid, boolean isSelf, ImageView avatar, String chatType) {
        this.message = message;
        this.partnerJid = partnerJid;
        this.senderUid = senderUid;
        this.isSelf = isSelf;
        this.avatar = avatar;
        this.chatType = chatType;
    }
}
