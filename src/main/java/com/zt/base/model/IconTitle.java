package com.zt.base.model;

import java.io.Serializable;

/**
 * One item of a recommendation's line: a text or an icon address.
 */
public class IconTitle implements Serializable {

    private String displayValue;

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
}
