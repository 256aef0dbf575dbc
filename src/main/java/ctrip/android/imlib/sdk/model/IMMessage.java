package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;

/**
 * One chat message. localId is given on the device when the message is built; messageId comes
 * from the chat server once it is sent or received. partnerJId is the conversation (the partner
 * or the group), senderJId who wrote it. Times are in milliseconds.
 */
public class IMMessage {
    private String messageId;
    private String localId;
    private String partnerJId;
    private String senderJId;
    private ConversationType conversationType = ConversationType.CHAT;
    private IMMessageContent content;
    private long sentTime;
    private long receivedTime;
    private MessageSendStatus sendStatus = MessageSendStatus.SENT;
    /**
     * 1 when the message came in over the live connection (not from history), 0 otherwise.
     */
    private int fromTCP;
    private String threadId;
    private String bizType;
    private String source;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getPartnerJId() {
        return partnerJId;
    }

    public void setPartnerJId(String partnerJId) {
        this.partnerJId = partnerJId;
    }

    public String getSenderJId() {
        return senderJId;
    }

    public void setSenderJId(String senderJId) {
        this.senderJId = senderJId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public boolean isGroupChat() {
        return conversationType == ConversationType.GROUP_CHAT;
    }

    public IMMessageContent getContent() {
        return content;
    }

    public void setContent(IMMessageContent content) {
        this.content = content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public MessageSendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(MessageSendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getFromTCP() {
        return fromTCP;
    }

    public void setFromTCP(int fromTCP) {
        this.fromTCP = fromTCP;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The same message: equal local ids, or else equal server ids.
     */
    public boolean isSameMessage(IMMessage other) {
        if (other == null) {
            return false;
        }
        if (!TextUtils.isEmpty(localId) && TextUtils.equals(localId, other.localId)) {
            return true;
        }
        return !TextUtils.isEmpty(messageId) && TextUtils.equals(messageId, other.messageId);
    }
}
