package ctrip.android.imkit.viewmodel.events;

/**
 * The chat page of this chat came to the front.
 */
public class ActionChatOnResumeEvent {
    public String chatId;

    public ActionChatOnResumeEvent(String chatId) {
        this.chatId = chatId;
    }
}
