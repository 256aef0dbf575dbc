/*
 * A serializable bean holding one tag's text, which stays null until set.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** A tag of guests' comments. */
public class HotelCommentTagModel implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
