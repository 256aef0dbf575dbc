/*
 * A fastjson-bound bean in which each private field is tied by @JSONField to the JSON key of the
 * same name. The public getters and setters let the parser fill it and the page read the title,
 * the body and the two button labels. A key missing from the JSON leaves its field null, and
 * Serializable lets the object be put in a Bundle as is.
 */
package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The message asking the user to confirm leaving the pay page, with its two buttons.
 */
public class ConfirmMessage implements Serializable {
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "message")
    private String message;
    @JSONField(name = "cancelText")
    private String cancelText;
    @JSONField(name = "confirmText")
    private String confirmText;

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

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
