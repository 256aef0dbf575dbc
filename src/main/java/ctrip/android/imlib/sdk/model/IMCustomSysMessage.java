package ctrip.android.imlib.sdk.model;

/**
 * System notice shown in the middle of the chat: a title, the action code that says what it is
 * about, and an ext JSON string with extra fields (link text, highlight, reason).
 */
public class IMCustomSysMessage extends IMMessageContent {
    private String title;
    private String action;
    private String ext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
