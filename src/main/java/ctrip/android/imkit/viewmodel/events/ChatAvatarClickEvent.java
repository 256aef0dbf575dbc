package ctrip.android.imkit.viewmodel.events;

import android.view.View;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A tap on a sender's avatar in a chat.
 */
public class ChatAvatarClickEvent {
    public IMMessage message;
    public String partnerJid;
    public String senderUid;
    public boolean isSelf;
    public View avatar;
    /** "chat" or "groupchat". */
    public String chatType;

    public ChatAvatarClickEvent(IMMessage message, String partnerJid, String senderUid, boolean isSelf, View avatar, String chatType) {
        this.message = message;
        this.partnerJid = partnerJid;
        this.senderUid = senderUid;
        this.isSelf = isSelf;
        this.avatar = avatar;
        this.chatType = chatType;
    }
}
