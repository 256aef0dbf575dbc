/*
 * A serializable bean with two strings, read and written only through its getters and setters;
 * nothing is checked, so either field may stay null.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** One paragraph of an explanation dialog. */
public class ExplainItem implements Serializable {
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
