package ctrip.android.imlib.sdk.model;

/**
 * A chat user as kept on the device: id, nick and avatar.
 */
public class IMUserInfo {
    private String userID;
    private String nick;
    private String portraitUrl;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
