package ctrip.android.imkit.pubcov.model;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.viewmodel.ChatListModel;

/**
 * The public accounts (and their box) on the conversation list, with their unread total: a count,
 * and how many rows show only a dot.
 */
public class PubCovInfo {
    public List<ChatListModel> pubCovList = new ArrayList<>();
    public int notifyUnread;
    public int notifyUnreadDots;

    /** A row left the list: its unread (a dot or a count) leaves the total. */
    public void decreaseNotifyUnread(boolean showDot, int unreadCount) {
        if (showDot) {
            notifyUnreadDots = Math.max(0, notifyUnreadDots - 1);
        } else {
            notifyUnread = Math.max(0, notifyUnread - unreadCount);
        }
    }
}
