/*
 * A plain bean for one conversation-list row: the list fills it through setters and reads it back
 * through getters. Beyond the getters, it derives two display flags from type, block and
 * unReadCount, and defines ordering and identity. Sorting puts pinned rows first, then orders by
 * lastActivityTime read as a number, newest first. Identity looks only at partnerId, compared
 * without case, so lists and hash sets treat rows for one partner as one row whatever their other
 * fields hold.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * One row of the conversation list (a conversation, a notice, a public account, or the list's
 * divider and footer). Rows are the same row when their partner ids are; pinned rows come first,
 * then the latest activity.
 */
public class ChatListModel implements Comparable<ChatListModel> {
    private String partnerId;
    private String type;
    private String title;
    private String message;
    private String nickName;
    private int unReadCount;
    private String ownerId;
    private int changedByMsgRemoved;
    private String avatarUrl;
    private boolean block;
    private String createTime;
    /**
     * Kept as text. compareTo turns it into a long through StringUtil.toLong, so rows order by its
     * numeric value, not by string order.
     */
    private String lastActivityTime;
    /**
     * Has no int getter; it is read back only as text through getBizType.
     */
    private int conversationBizType;
    private boolean top;
    private String conversationTag;
    private String threadId;
    private String threadLinkUrl;
    private String msgID;
    /**
     * Starts true, so a new row shows the divider until a caller turns it off.
     */
    private boolean listV3DividerShow = true;
    private String pubBoxItemIds;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getChangedByMsgRemoved() {
        return changedByMsgRemoved;
    }

    public void setChangedByMsgRemoved(int changedByMsgRemoved) {
        this.changedByMsgRemoved = changedByMsgRemoved;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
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

    public void setConversationBizType(int conversationBizType) {
        this.conversationBizType = conversationBizType;
    }

    /** The business type as text. */
    public String getBizType() {
        // A type of 1 gives "1"; a type that was never set gives "0".
        return String.valueOf(conversationBizType);
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getConversationTag() {
        return conversationTag;
    }

    public void setConversationTag(String conversationTag) {
        this.conversationTag = conversationTag;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadLinkUrl() {
        return threadLinkUrl;
    }

    public void setThreadLinkUrl(String threadLinkUrl) {
        this.threadLinkUrl = threadLinkUrl;
    }

    /** The id of the last message shown in the row. */
    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public boolean isListV3DividerShow() {
        return listV3DividerShow;
    }

    public void setListV3DividerShow(boolean listV3DividerShow) {
        this.listV3DividerShow = listV3DividerShow;
    }

    public String getPubBoxItemIds() {
        return pubBoxItemIds;
    }

    public void setPubBoxItemIds(String pubBoxItemIds) {
        this.pubBoxItemIds = pubBoxItemIds;
    }

    /** A group chat row shows who sent the last message. */
    public boolean isNeedSender() {
        // The match ignores case, and a null type gives false.
        return "groupchat".equalsIgnoreCase(type);
    }

    /** A muted row shows a dot instead of its unread count. */
    public boolean isShowUnreadDot() {
        // Both conditions are needed: a muted row with no unread messages, or an unmuted row with
        // 5 unread, gives false.
        return block && unReadCount > 0;
    }

    @Override
    public int compareTo(ChatListModel other) {
        // The pinned flag decides first, whatever the times: a pinned row sorts before an unpinned
        // one even if it is older.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped so larger times sort first: this at 100 and other at 200 gives
        // compare(200, 100) = 1, which places this after other.
        return Long.compare(StringUtil.toLong(other.lastActivityTime), StringUtil.toLong(lastActivityTime));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatListModel)) {
            return false;
        }
        // A null or empty partnerId never equals another instance, not even one with the same
        // empty id; the identity check above still makes each row equal to itself. "Abc" equals
        // "aBC".
        return !TextUtils.isEmpty(partnerId) && partnerId.equalsIgnoreCase(((ChatListModel) o).partnerId);
    }

    @Override
    public int hashCode() {
        // Lowercases the id so that ids equal ignoring case, such as "Abc" and "aBC", hash alike.
        // A null id hashes to 0.
        return partnerId == null ? 0 : partnerId.toLowerCase().hashCode();
    }
}
