package com.app.train.main.model;

import java.io.Serializable;

/**
 * The status of a grab order: its code and the name shown.
 */
public class OrderStatusModel implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
