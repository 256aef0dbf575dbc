package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;

/**
 * A member of a group chat as kept on the device. userRole is the role string the server gives
 * (group master, agent, robot ...); active members are those still taking part in the chat.
 */
public class IMGroupMember {
    private String groupId;
    private String userId;
    private String nick;
    private String userName;
    private String portraitUrl;
    private String userRole;
    private boolean active = true;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The name shown for the member: the group nick, else the user name.
     */
    public String getDisPlayPersonName() {
        return !TextUtils.isEmpty(nick) ? nick : userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
