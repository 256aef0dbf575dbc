package ctrip.android.serverpush;

/**
 * A message the server pushes to the app over the server-push channel: the business code it is
 * for and its data (a JSON text).
 */
public class ServerPushMessage {
    private final String bizCode;
    private final String messageData;

    public ServerPushMessage(String bizCode, String messageData) {
        this.bizCode = bizCode;
        this.messageData = messageData;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getMessageData() {
        return messageData;
    }
}
