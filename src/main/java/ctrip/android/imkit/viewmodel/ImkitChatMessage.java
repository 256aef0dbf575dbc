package ctrip.android.imkit.viewmodel;

import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A message as the chat page shows it: the message, the sender's name and avatar, whether the
 * avatar is hidden (a run of messages from one sender), and the state of the holder's one-shot
 * actions (-1 once handled).
 */
public class ImkitChatMessage extends IMMessage {
    /**
     * Messages the page draws in a special way.
     */
    public enum SpecialUIMsgType {
        NONE,
        YO_YO
    }

    public int currentHolderStatus;
    private ChatUserManager.ChatUserInfo userInfo;
    private boolean hideAvatar;

    public ChatUserManager.ChatUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatUserManager.ChatUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isHideAvatar() {
        return hideAvatar;
    }

    public void setHideAvatar(boolean hideAvatar) {
        this.hideAvatar = hideAvatar;
    }
}
