package ctrip.android.imkit.viewmodel.events;

/**
 * The chat page of this chat is closing; its message holders stop listening.
 */
public class ActionUnregisterHolder {
    public String chatId;

    public ActionUnregisterHolder(String chatId) {
        this.chatId = chatId;
    }
}
