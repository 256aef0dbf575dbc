package ctrip.android.imkit.viewmodel.events;

/**
 * Asks the chat page of chatId to act on the supplier (EBK) chat settings.
 */
public class ActionEBKSettingEvent {
    public enum Action {
        PAGE_OPEN
    }

    public String chatId;
    public Action action;

    public ActionEBKSettingEvent(String chatId, Action action) {
        this.chatId = chatId;
        this.action = action;
    }
}
