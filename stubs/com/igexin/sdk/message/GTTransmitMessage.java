// Stand-in for the Getui push SDK: message.GTTransmitMessage.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    /**
     * Never set here, so each getter returns null.
     */
    private String taskId;
    private String messageId;
    private byte[] payload;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
