/*
 * Answers a receive request with only a boxed code and a message; a missing code stays null, so
 * callers must null-check it before unboxing.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * The answer to receiving the new user protection.
 */
public class BusNewerProtectReceive implements Serializable {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
