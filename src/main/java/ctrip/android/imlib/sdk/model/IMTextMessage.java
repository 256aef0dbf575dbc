/*
 * Holds one string; the no-argument constructor leaves text null until setText is called.
 */
package ctrip.android.imlib.sdk.model;

/**
 * Plain text message body.
 */
public class IMTextMessage extends IMMessageContent {
    private String text;

    public IMTextMessage() {
    }

    public IMTextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
