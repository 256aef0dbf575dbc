package ctrip.android.imlib.sdk.constant;

/**
 * Kind of a conversation: one partner, or a group.
 */
public enum ConversationType {
    CHAT,
    GROUP_CHAT
}
