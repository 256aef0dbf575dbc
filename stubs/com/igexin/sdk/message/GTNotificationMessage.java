// Stand-in for the Getui push SDK: message.GTNotificationMessage.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    /**
     * Never set here, so each getter returns null.
     */
    private String messageId;
    private String payload;
    private String url;

    public String getMessageId() {
        return messageId;
    }

    public String getPayload() {
        return payload;
    }

    public String getUrl() {
        return url;
    }
}
