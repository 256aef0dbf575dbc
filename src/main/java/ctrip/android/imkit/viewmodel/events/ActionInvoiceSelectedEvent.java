package ctrip.android.imkit.viewmodel.events;

/**
 * An invoice was picked for the card message msgId of chat chatId.
 */
public class ActionInvoiceSelectedEvent {
    public String chatId;
    public String msgId;

    public ActionInvoiceSelectedEvent(String chatId, String msgId) {
        this.chatId = chatId;
        this.msgId = msgId;
    }
}
