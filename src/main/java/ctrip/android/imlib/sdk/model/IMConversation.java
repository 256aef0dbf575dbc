/*
 * Plain data holder for a conversation row: every field is set one by one and nothing is checked
 * or derived, except that getDisplayTitle turns a missing title into an empty string so views can
 * show it without a null test.
 */
package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;

/**
 * A conversation as kept on the device. partnerId is the partner's or the group's id; type is
 * "chat" or "groupchat". Times are strings of milliseconds; topAtTime is set while the
 * conversation is pinned to the top. chatMessage is its latest message when known.
 */
public class IMConversation {
    private String partnerId;
    private String ownerId;
    private String type;
    /**
     * An int here, unlike the String bizType on IMMessage, so values copied between the two need
     * converting.
     */
    private int bizType;
    private String title;
    private String avatarUrl;
    /**
     * Read through getIsBlock, not the usual isBlock form.
     */
    private boolean isBlock;
    /**
     * Times kept as strings must be parsed to long before comparing or sorting, because string
     * order differs when lengths differ: "999" sorts after "1000".
     */
    private String createTime;
    private String lastActivityTime;
    private String topAtTime;
    /**
     * A plain int with no clamping; the setter accepts any value, negatives included.
     */
    private int unReadCount;
    private int changeByMsgRemoved;
    /**
     * Null until a thread is attached, so callers must check it before reading its links.
     */
    private IMThreadInfo messageThreadInfo;
    private IMMessage chatMessage;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title to show; empty when the conversation has none.
     */
    public String getDisplayTitle() {
        // TextUtils.isEmpty covers both null and "", so a null title yields "" while a title of
        // "Trip" is returned as it is.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public String getTopAtTime() {
        return topAtTime;
    }

    public void setTopAtTime(String topAtTime) {
        this.topAtTime = topAtTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getChangeByMsgRemoved() {
        return changeByMsgRemoved;
    }

    public void setChangeByMsgRemoved(int changeByMsgRemoved) {
        this.changeByMsgRemoved = changeByMsgRemoved;
    }

    public IMThreadInfo getMessageThreadInfo() {
        return messageThreadInfo;
    }

    public void setMessageThreadInfo(IMThreadInfo messageThreadInfo) {
        this.messageThreadInfo = messageThreadInfo;
    }

    public IMMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(IMMessage chatMessage) {
        this.chatMessage = chatMessage;
    }
}
