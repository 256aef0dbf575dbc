package ctrip.android.imlib.sdk.model;

/**
 * Custom message body: a JSON string (with an "action" code, a "title" and an "ext" object) that
 * the chat kit draws as a card.
 */
public class IMCustomMessage extends IMMessageContent {
    private String content;

    public IMCustomMessage() {
    }

    public IMCustomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
