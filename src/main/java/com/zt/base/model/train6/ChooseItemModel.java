package com.zt.base.model.train6;

import java.io.Serializable;

/**
 * One place of the online seat choice: its value sent with the order, its letter (detail "A" ... "F", "X"
 * an aisle) or text, its description and whether it can be chosen.
 */
public class ChooseItemModel implements Serializable {

    private String value;
    private String detail;
    private String text;
    private String description;
    private boolean enable;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
