package com.app.base.model;

import java.io.Serializable;

/**
 * The outcome of a search: its code and message.
 */
public class ResultModel implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
