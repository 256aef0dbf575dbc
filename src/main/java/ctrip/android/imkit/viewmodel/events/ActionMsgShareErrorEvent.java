package ctrip.android.imkit.viewmodel.events;

/**
 * Sharing a message into chat chatId failed with errorCode / errorMsg.
 */
public class ActionMsgShareErrorEvent {
    public String chatId;
    public String errorCode;
    public String errorMsg;

    public ActionMsgShareErrorEvent(String chatId, String errorCode, String errorMsg) {
        this.chatId = chatId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
