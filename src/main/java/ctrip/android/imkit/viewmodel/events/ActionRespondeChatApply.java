package ctrip.android.imkit.viewmodel.events;

/**
 * The answer to a chat apply of chat chatId came: it went through (success), was accepted
 * (isAccept), and the session it opened.
 */
public class ActionRespondeChatApply {
    public String chatId;
    public boolean success;
    public boolean isAccept;
    public String sessionId;

    public ActionRespondeChatApply(String chatId, boolean success, boolean isAccept, String sessionId) {
        this.chatId = chatId;
        this.success = success;
        this.isAccept = isAccept;
        this.sessionId = sessionId;
    }
}
