package com.app.base.model;

import java.io.Serializable;

/**
 * A public notice: its title, and content that is either the text to show or an action to run.
 */
public class PublicNoticeModel implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
