package ctrip.android.imkit.viewmodel.events;

/**
 * The user wants to edit again the text of a message they recalled in this chat.
 */
public class ActionRecallMessageReEditEvent {
    public String chatId;
    public String originText;
    /** The re-edit notice was shown already. */
    public boolean reEditTipShown;

    public ActionRecallMessageReEditEvent(String chatId, String originText) {
        this.chatId = chatId;
        this.originText = originText;
    }
}
