package ctrip.android.imkit.viewmodel.events;

/**
 * The user leaves the queue for an agent in chat chatId.
 */
public class ActionQuitAgentTransfer {
    public String chatId;

    public ActionQuitAgentTransfer(String chatId) {
        this.chatId = chatId;
    }
}
