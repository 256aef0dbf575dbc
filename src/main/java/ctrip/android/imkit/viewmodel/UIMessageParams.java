package ctrip.android.imkit.viewmodel;

import org.json.JSONObject;

/**
 * A custom message that the chat page adds locally (not sent): its text, action code and ext.
 */
public class UIMessageParams {
    public String content;
    public String action;
    public JSONObject ext;
    public boolean isSelf;
    public String senderID;
    public String localId;
    /** Move the message to the bottom when one with the same local id is already shown. */
    public boolean replaceToBottom;
    public boolean refresh;
    public boolean hideAvatar;

    public UIMessageParams(String content, String action, JSONObject ext) {
        this.content = content;
        this.action = action;
        this.ext = ext;
    }
}
