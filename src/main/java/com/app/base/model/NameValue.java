/*
 * Serializable pair of two Strings with getters and setters. The no-argument constructor leaves
 * both null; the two-argument one sets them in name, value order.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * A name and its value: a request parameter or header.
 */
public class NameValue implements Serializable {

    private String name;
    private String value;

    public NameValue() {
    }

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
